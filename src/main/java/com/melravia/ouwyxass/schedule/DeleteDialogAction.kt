/*
 * Callable that opens the given detail screen's schedule delete dialog.
 */
package com.melravia.ouwyxass.schedule

internal class DeleteDialogAction(
    private val detail: ScheduleDetailActivity,
) : () -> Unit {
    override fun invoke() {
        detail.initScheduleDeleteDialog()
    }
}
