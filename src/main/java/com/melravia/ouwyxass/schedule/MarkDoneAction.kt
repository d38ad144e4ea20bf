/*
 * Callable that toggles a schedule's done state from its detail screen. A repeating schedule is
 * handed to the repeat dialog along with the icon's current selected state. Any other schedule
 * flips the icon and iSign together and saves the change.
 */
package com.melravia.ouwyxass.schedule

import android.widget.ImageView
import com.app.main.schedule.utils.ScheduleStore
import com.welmeno.bus.arrival.R

internal class MarkDoneAction(
    private val detail: ScheduleDetailActivity,
) : () -> Unit {
    override fun invoke() {
        if(detail.isRepeat){
            detail.initScheduleRepeatDialog(detail.findViewById<ImageView>(R.id.fzth_fbkdhph).isSelected)
        }else{
            var signView = detail.findViewById<ImageView>(R.id.fzth_fbkdhph)
            // The icon and the flag are both derived from the same old iSign value, so they stay
            // in step before the schedule is saved.
            signView.isSelected = !ScheduleDetailActivity.schedule.iSign
            ScheduleDetailActivity.schedule.iSign = !ScheduleDetailActivity.schedule.iSign
            ScheduleStore.updateSchedule(ScheduleDetailActivity.schedule)
        }
    }
}
