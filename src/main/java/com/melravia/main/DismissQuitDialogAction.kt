/*
 * Dismisses the host's dialog, if set, then stores false under the "isShowDialog" preference.
 */
package com.melravia.main

import com.common.utils.PreferenceUtils

internal class DismissQuitDialogAction(private val host: HomeTabActivity) : () -> Unit {
    override fun invoke() {
        host.dialog?.dismiss()
        PreferenceUtils.set("isShowDialog", false)
    }
}
