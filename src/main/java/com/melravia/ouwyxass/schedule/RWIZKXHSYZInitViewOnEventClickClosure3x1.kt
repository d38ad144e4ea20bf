package com.melravia.ouwyxass.schedule

internal class RWIZKXHSYZInitViewOnEventClickClosure3x1(
    private val detail: ScheduleDetailActivity,
) : () -> Unit {
    override fun invoke() {
        detail.initScheduleDeleteDialog()
    }
}
