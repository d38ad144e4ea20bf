// Stand-in for the open ad SDK's express ad render listener.
package com.bytedance.sdk.openadsdk.xv.do_.bh.do_;

import android.view.View;

public interface p {

    void do__4(View view, float width, float height, boolean isExpress);
}
