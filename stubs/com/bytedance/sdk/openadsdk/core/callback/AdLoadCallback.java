// Stand-in for the open ad SDK's ad load callback.
package com.bytedance.sdk.openadsdk.core.callback;

public interface AdLoadCallback {

    void onFail(int code, String message);

    void onSuccess(long costMillis);
}
