/*
 * Ad callback bound to a host activity and an index: showing marks the host as not closed, and
 * closing at index 0 may open the first tip dialog.
 */
package com.melravia.main

import com.lorretec.basis.BasisTask
import com.lorretec.provider.callback.ResourceCallback

class InterstitialCallback internal constructor(private val index: Int, private val host: HomeTabActivity) :
    ResourceCallback {

    override fun onClose() {
        if (index == 0 && BasisTask.exeTaskEventResultBoolen(null, 5)) {
            // The dialog is shown only while the activity is neither finishing nor destroyed.
            if (!host.isFinishing && !host.isDestroyed) {
                host.showFirstTipDialog()
            }
        }
    }

    override fun onShow() {
        host.isClose = false
    }
}
