/*
 * Shows toasts from any thread by posting to the main looper with the application context; null or
 * empty messages show nothing.
 */
package com.weather.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.app.main.MainApplication

object ToastUtils {

    fun showShort(msg: String?) = show(msg, Toast.LENGTH_SHORT)

    fun showLong(msg: String?) = show(msg, Toast.LENGTH_LONG)

    private fun show(msg: String?, duration: Int) {
        if (msg.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post { Toast.makeText(MainApplication.CONTEXT, msg, duration).show() }
    }
}
