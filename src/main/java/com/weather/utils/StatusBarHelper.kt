/*
 * Helpers for views laid out under the status bar, plus a toggle for dark status-bar icons.
 */
package com.weather.utils

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * 沉浸式状态栏
 */
object StatusBarHelper {

    /** 给标题栏加上状态栏高度的上边距；固定高度的标题栏同样增高，内容的空间不变 */
    fun setPaddingSmart(context: Context, view: View?) {
        if (view == null) return
        // Looks up the platform status_bar_height dimension; if it is absent, the height is 0 and
        // nothing changes.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        // Only a positive fixed height grows; MATCH_PARENT and WRAP_CONTENT are negative and are
        // left alone. Each call adds the height again.
        view.layoutParams?.takeIf { it.height > 0 }?.let { it.height += height }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    fun darkMode(activity: Activity, dark: Boolean = true) {
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // LIGHT_STATUS_BAR gives dark icons, so dark true sets the flag and false clears only that
        // bit.
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
