package com.melravia.main

import com.common.utils.PreferenceUtils

internal class RWIZKXHSXZShowDialogSureClosure1x1(private val host: HomeTabActivity) : () -> Unit {
    override fun invoke() {
        host.dialog?.dismiss()
        PreferenceUtils.set("isShowDialog", false)
    }
}
