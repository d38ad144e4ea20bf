/*
 * Passes a click on to onLazyClick only when the view is non-null and clickEnable(v) allows it.
 */
package com.app.ext

import android.view.View

/**
 * 单次点击事件
 */
interface OnLazyClickListener : View.OnClickListener {

    fun onLazyClick(v: View?)

    override fun onClick(v: View?) {
        if (v != null && clickEnable(v)) {
            onLazyClick(v);
        }

    }
}
