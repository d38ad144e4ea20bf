/*
 * Callable that opens ScheduleActivity with 0 and the shared static schedule, then finishes the
 * detail screen.
 */
package com.melravia.ouwyxass.schedule

internal class EditScheduleAction(
    private val detail: ScheduleDetailActivity,
) : () -> Unit {
    override fun invoke() {
        ScheduleActivity.actionStartSchedule(detail, 0, ScheduleDetailActivity.schedule)
        detail.finish()
    }
}
