/*
 * Switches the shown fragment in a container by hiding and showing instead of replacing, so hidden
 * fragments keep their views and state.
 */
package com.app.main.schedule.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentSwitchHelper {

    /** 在 containerId 里隐藏 from、显示 to（第一次时以 index 为 tag 加入），返回当前显示的 fragment */
    fun switchContent(
        fm: FragmentManager,
        from: Fragment?,
        to: Fragment?,
        containerId: Int,
        index: Int,
        allowStateLoss: Boolean
    ): Fragment? {
        // A null target, or the fragment already shown, leaves everything unchanged and returns
        // from.
        if (to == null || to === from) return from
        val transaction = fm.beginTransaction()
        if (from != null) transaction.hide(from)
        // On first show the fragment is added with index as its tag, e.g. "2", so it can be found
        // by tag later.
        if (to.isAdded) transaction.show(to) else transaction.add(containerId, to, index.toString())
        // commitAllowingStateLoss avoids IllegalStateException after onSaveInstanceState, but the
        // change can then be lost on restore.
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
        return to
    }
}
