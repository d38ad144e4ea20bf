// Stand-in helper for the Pangle/GroMore (CSJ) ad SDK: the SDK answers on the main thread, an empty
// code id can't be served.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

class BlankAds {

    static final int ERROR_NO_CODE_ID = 40001;
    static final String MSG_NO_CODE_ID = "code id is empty";

    private static final Handler main = new Handler(Looper.getMainLooper());

    static void post(Runnable runnable) {
        main.post(runnable);
    }

    static boolean served(AdSlot slot) {
        return slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }
}
