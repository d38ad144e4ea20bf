/*
 * Handles reminder broadcasts that carry a schedule_id extra by loading that schedule from
 * ScheduleStore and posting a Schedule_remind event on the default EventBus. No event is posted
 * when the schedule is not found, when it has exactly one reminder and that reminder is of type 1,
 * or when iSign is already set.
 */
package com.melravia.ouwyxass.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.renrino.app.schedule.model.EventMessage
import com.app.main.schedule.utils.ScheduleStore
import org.greenrobot.eventbus.EventBus

class ScheduleRemindReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.e("ScheduleRemindReceiver", "---------------------")
        val bundle = intent.extras
        if(bundle != null && bundle.containsKey("schedule_id")){
            Log.e("ScheduleRemindReceiver", "SCHEDULE_ID")
            // The key was checked above, so the -1 default applies only when the stored value is
            // not an int.
            val scheduleId = intent.getIntExtra("schedule_id", -1)
            val schedule = ScheduleStore.getScheduleWithId(scheduleId) ?: return
            // a single reminder of type 1 posts no event
            if(schedule.remindList != null && schedule.remindList?.size == 1){
                if(schedule.remindList!![0].type == 1){
                    return
                }
            }
            // Schedules already marked done get no reminder event.
            if(schedule.iSign) return
            EventBus.getDefault().post(EventMessage.getInstance("Schedule_remind", scheduleId))
        }
    }
}
