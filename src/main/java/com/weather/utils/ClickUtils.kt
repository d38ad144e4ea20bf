/*
 * Two click throttles. doubleClick keeps a separate timestamp for each listener it installs, while
 * isFastDoubleClick shares one timestamp with every caller.
 */
package com.weather.utils

import android.view.View

/**
 * 防止重复点击
 */
object ClickUtils {

    /**
     * Every isFastDoubleClick call stores the time, even when it returns true, so taps that keep
     * coming under 500 ms apart keep returning true.
     */
    private var lastClickTime = 0L

    interface OnEvent {
        fun onEventClick()
    }

    fun doubleClick(view: View, event: OnEvent, interval: Long = 500) {
        var last = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - last >= interval) {
                last = now
                event.onEventClick()
            }
        }
    }

    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }
}
