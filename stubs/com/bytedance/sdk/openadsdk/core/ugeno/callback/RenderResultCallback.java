// Stand-in for the open ad SDK's ugeno render result callback.
package com.bytedance.sdk.openadsdk.core.ugeno.callback;

import android.view.View;

import com.bytedance.adsdk.ugeno.component.UgenoComponent;

public interface RenderResultCallback {

    void onFailure(int code, String message);

    void onSuccess(UgenoComponent<View> view);
}
