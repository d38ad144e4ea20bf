/*
 * Runs a Runnable on the main thread: directly when the caller is already there, otherwise posted
 * through one shared main-looper Handler.
 */
package com.lorretec.utils;

import android.os.Handler;
import android.os.Looper;

public class PlateThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
