package com.gartavia.ledger.widget

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 软键盘辅助：全屏（沉浸式状态栏）时 adjustResize 不生效，这里按可见区域调整内容高度，
 * 并通知软键盘的弹出与收起
 */
class KeyboardAssist private constructor(
    activity: Activity,
    private val isFullScreen: Boolean,
    private val listener: OnChangeListener?
) {

    interface OnChangeListener {
        fun showChange(isShow: Boolean)
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity, isFullScreen: Boolean, listener: OnChangeListener?) {
            KeyboardAssist(activity, isFullScreen, listener)
        }
    }

    private val content: View = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
    private var usableHeightPrevious = 0
    private var isShow = false

    init {
        content.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val r = Rect()
        content.getWindowVisibleDisplayFrame(r)
        val usableHeightNow = if (isFullScreen) r.bottom else r.bottom - r.top
        if (usableHeightNow == usableHeightPrevious) return
        usableHeightPrevious = usableHeightNow
        val fullHeight = content.rootView.height
        val keyboardShown = fullHeight - usableHeightNow > fullHeight / 4
        val params = content.layoutParams
        params.height = if (keyboardShown) usableHeightNow else FrameLayout.LayoutParams.MATCH_PARENT
        content.requestLayout()
        if (keyboardShown != isShow) {
            isShow = keyboardShown
            listener?.showChange(keyboardShown)
        }
    }
}
