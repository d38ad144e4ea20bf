// Stand-in for the GroMore (msdk) logger.
package com.bytedance.msdk.do_.x;

import android.util.Log;

public class p {

    public static void bh(String tag, String message) {
        Log.d(tag, message);
    }
}
