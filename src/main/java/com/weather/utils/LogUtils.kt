/*
 * log writes at debug level with the caller's tag; e writes errors under the fixed TAG.
 */
package com.weather.utils

import android.util.Log

object LogUtils {

    private const val TAG = "LogUtils"

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
