/*
 * Computes when a ScheduleEvent should fire and registers it with AlarmManager as an alarm clock.
 * It also holds the shared intent extra keys, notification ids, time-unit constants and weekday
 * bit flags. scheduleNextSchedule turns the event's reminders, begin date, end date and repeat
 * days into a delay in seconds from now. It hands that delay to setupScheduleClock, which pairs a
 * broadcast to ScheduleRemindReceiver carrying the event id with an activity intent that opens
 * HomeTabActivity on the alarm tab. Delays are counted in whole minutes from getCurrentDayMinutes
 * minus the current second, so alarms land on a minute boundary.
 */
package com.app.main.schedule.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.AlarmManagerCompat
import com.cs.bus.realtime.ui.rc.utils.DateUtils
import com.melravia.main.HomeTabActivity
import com.melravia.ouwyxass.schedule.ScheduleRemindReceiver
import com.renrino.app.schedule.model.Reminder
import com.renrino.app.schedule.model.ScheduleEvent
import com.app.main.MainApplication
import com.common.utils.PreferenceUtils
import java.util.Calendar
import java.util.Date

object AlarmScheduler {
    /**
     * Extra key under which getScheduleIntent stores the event id; setScheduleId and getScheduleId
     * reuse it as a preference key.
     */
    const val SCHEDULE_ID = "schedule_id"
    const val ALARM_ID = "alarm_id"
    const val BIRTHDAY_ID = "birthday_id"
    const val BIRTHDAY_STATE = "birthday_state"
    const val COMMEMORATION_DAY_ID = "commemoration_day_id"
    const val COMMEMORATION_DAY_STATE = "commemoration_day_state"
    /**
     * Extra key that getOpenAlarmTabIntent sets to TAB_ALARM.
     */
    const val OPEN_TAB = "open_tab"

    const val ALARM_NOTIF_ID = 9998
    const val TIMER_NOTIF_ID = 9999
    const val TIMER_RUNNING_NOTIF_ID = 10000

    // Request code of the pending intent that opens the alarms tab.
    const val OPEN_ALARMS_TAB_INTENT_ID = 9996

    const val TAB_ALARM = 1
    const val TAB_TIMER = 4

    const val MINUTE_SECONDS = 60
    const val HOUR_SECONDS = 3600
    /**
     * DAY_SECONDS is 86400; the month and year constants below are fixed 30-day and 365-day
     * approximations, not calendar lengths.
     */
    const val DAY_SECONDS = 24 * HOUR_SECONDS
    const val WEEK_SECONDS = 7 * DAY_SECONDS
    const val MONTH_SECONDS = 30 * DAY_SECONDS
    const val YEAR_SECONDS = 365 * DAY_SECONDS

    const val HOUR_MINUTES = 60
    /**
     * DAY_MINUTES is 1440 and is what scheduleNextSchedule adds to shift a time of day by whole
     * days.
     */
    const val DAY_MINUTES = 24 * 60
    const val WEEK_MINUTES = 7 * DAY_MINUTES
    const val MONTH_MINUTES = 30 * DAY_MINUTES
    const val YEAR_MINUTES = 365 * DAY_MINUTES

    // Bit flags for each day of the week, Monday first.
    const val MONDAY_BIT = 1 shl 0
    const val TUESDAY_BIT = 1 shl 1
    const val WEDNESDAY_BIT = 1 shl 2
    const val THURSDAY_BIT = 1 shl 3
    const val FRIDAY_BIT = 1 shl 4
    const val SATURDAY_BIT = 1 shl 5
    const val SUNDAY_BIT = 1 shl 6
    /**
     * EVERYDAY_BIT is 127, all seven weekday bits set at once.
     */
    const val EVERYDAY_BIT = (1 shl 7) - 1
    /**
     * TODAY_BIT and TOMORROW_BIT are negative, so they cannot collide with any combination of the
     * positive weekday bits stored in the same days field.
     */
    const val TODAY_BIT = -1
    const val TOMORROW_BIT = -2

    /**
     * Index 0 is Monday, matching the dayId mapping in scheduleNextSchedule, so dayBits[dayId]
     * equals 1 shl dayId.
     */
    val dayBits = arrayListOf(
        MONDAY_BIT, TUESDAY_BIT, WEDNESDAY_BIT, THURSDAY_BIT,
        FRIDAY_BIT, SATURDAY_BIT, SUNDAY_BIT
    )
    /**
     * Display labels in the same order as dayBits.
     */
    val weekDays = arrayListOf(
        "周一", "周二", "周三", "周四", "周五",
        "周六", "周日"
    )


    /**
     * Builds a blank event dated today from CalendarUtils.getCurrentDate(), read as year, month,
     * day at indexes 0 to 2, with every other number zero, strings empty and an empty reminder
     * list; the !! throws NullPointerException if that call returns null.
     */
    fun createNewSchedule(): ScheduleEvent {

        var calenar = CalendarUtils.getCurrentDate()!!
        var year = calenar[0]
        var month = calenar[1]

        var day = calenar[2]


        var mutableList = mutableListOf<Reminder>()
        return ScheduleEvent(
            "", 0, 0, 0, "",
            year, month, day,
            0, 0, 0, 0, 0, 0, 0,
            mutableList, 0, 0, "", ""
        )
    }

    // Schedules an alarm clock.
    fun scheduleNextSchedule(schedule: ScheduleEvent) {
        // Events with iSign set get no alarm at all from this method.
        if (schedule.iSign==true){
            return
        }
        val c = Calendar.getInstance()
        // Minutes since local midnight; every delay below is measured against this value.
        val nowInMinutes = getCurrentDayMinutes()

        var remindList = schedule.remindList

        // Begin time as year-month-day hour:minute without zero padding, passed to DateUtils for
        // the comparison.
        var stringFormat = "${schedule.beginYear}-${schedule.beginMonth}-${schedule.beginDay} ${schedule.beginHour}:${schedule.beginMinute}"
        if (DateUtils.isAfterAndEqual(stringFormat)) {
            if (remindList != null) {
                if (remindList.size > 0) {
                    // Walks reminders from last to first and breaks on the first one that yields a
                    // positive delay, so at most one reminder alarm is set per call.
                    for (index in remindList.size - 1 downTo 0) {
                        var remindMinutes = 0
                        var reminder = remindList[index]
                        // Types 0 and 1 are skipped; types 2 to 8 take data as minutes; type 9 and
                        // above scale data by customType (1 minutes, 2 hours, 3 days), and any
                        // other customType leaves a zero lead. For example, customType 2 with data
                        // 3 gives 180.
                        if (reminder.type > 1) {
                            if(reminder.type<9){
                                remindMinutes = reminder.data
                            }else{
                                when(reminder.customType){
                                    1->{remindMinutes = reminder.data}
                                    2->{remindMinutes = reminder.data*HOUR_MINUTES}
                                    3->{remindMinutes = reminder.data*DAY_MINUTES}
                                }
                            }
                            // Whole days from today to the begin date, using the Date(year - 1900,
                            // zero-based month, day) constructor, hence the -1 on the one-based
                            // beginMonth.
                            val days: Int =DateUtils.differentDays(Date(c.get(Calendar.YEAR) - 1900,c.get(Calendar.MONTH), c.get(Calendar.DATE)),
                                    Date(schedule.beginYear - 1900,schedule.beginMonth - 1,schedule.beginDay))
                            // Reminder time in minutes counted from today's midnight. For a 09:00
                            // start tomorrow with a 30-minute lead it is 540 + 1440 - 30 = 1950;
                            // at 22:00 (1320 now) the delay is 630 minutes.
                            val scheduleMinutes=schedule.beginHour*HOUR_MINUTES+ schedule.beginMinute+days*DAY_MINUTES-remindMinutes
                            Log.e("scheduleNextSchedule","$days  $scheduleMinutes")
                            val minutes = scheduleMinutes - nowInMinutes
                            if (minutes > 0) {
                                setupScheduleClock(
                                    schedule,
                                    minutes * MINUTE_SECONDS - c.get(Calendar.SECOND),
                                    -schedule.id
                                )
                                break

                            }
                        }
                    }
                }
            }
        }

        // && binds tighter than ||, so an all-zero end date (no end set) alone is enough to allow
        // the repeat alarm.
        if (schedule.endYear == 0 && schedule.endMonth == 0 && schedule.enDay == 0 ||
            DateUtils.isBeforeAndEqual("${schedule.endYear}-${schedule.endMonth}-${schedule.enDay} ${schedule.endHour}:${schedule.endMinute}")) {

            // Only repeatSetting 1 or 2 sets a repeat alarm here; other positive values set
            // nothing.
            if (schedule.repeatSetting > 0) {
                if(schedule.repeatSetting==1||schedule.repeatSetting==2){
                    if (schedule.days == AlarmScheduler.TODAY_BIT) {
                            setupScheduleClock(
                                schedule,
                                (schedule.timeInMinutes - nowInMinutes) * MINUTE_SECONDS - c.get(Calendar.SECOND)
                            )

                    } else if (schedule.days == TOMORROW_BIT) {
                        // Schedule the alarm clock for tomorrow
                        setupScheduleClock(
                            schedule,
                            (schedule.timeInMinutes - nowInMinutes + DAY_MINUTES) * MINUTE_SECONDS - c.get(
                                Calendar.SECOND
                            )
                        )
                    } else {
                        // Find the next smallest time that follows the rules for alarm scheduling.
                        // Increment a counter from today until the next week, and check to see if any of the
                        // days require an alarm to be fired. If we find one that does, set it.
                        for (i in 0..7) {
                            // Maps Calendar.DAY_OF_WEEK to a 0-based index starting on Monday.
                            val dayId: Int = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7
                            // Equals 1 shl dayId. Sunday (DAY_OF_WEEK 1) maps to (1+5)%7 = 6 and
                            // bit 64, which is SUNDAY_BIT; Monday (2) maps to 0 and bit 1.
                            val dayBit = Math.pow(2.0, dayId.toDouble()).toInt()
                            // The infix and binds tighter than !=, so this tests (days and dayBit)
                            // != 0.
                            if (schedule.days and dayBit != 0) {
                                // If the alarm will ring now, only schedule it if it will ring in the future
                                if (schedule.timeInMinutes > nowInMinutes || i > 0) {
                                    // Adds i whole days. With an alarm at 07:00 (420), now 08:00
                                    // (480) and a match at i = 1, the delay is (420 - 480 + 1440)
                                    // * 60 = 82800 seconds minus the current second.
                                    setupScheduleClock(
                                        schedule,
                                        (schedule.timeInMinutes - nowInMinutes + i * DAY_MINUTES) * MINUTE_SECONDS - c.get(
                                            Calendar.SECOND
                                        )
                                    )

                                    // Stops at the first matching day; the range 0..7 spans eight
                                    // days, so today's weekday is reached again next week when
                                    // today's time has passed.
                                    return
                                }
                            }
                            // Advances c so the next pass reads the following weekday; its SECOND
                            // field, used in the delay, is unchanged by adding days.
                            c.add(Calendar.DATE, 1)
                        }
                    }
                }
            }
        }
    }

    // Sets up an alarm clock for a certain time in seconds (the early reminder and its snooze pass -id as their
    // request code, so they and a repeating schedule's next alarm do not replace each other)
    fun setupScheduleClock(schedule: ScheduleEvent, triggerInSeconds: Int, requestCode: Int = schedule.id) {
        val alarmManager = MainApplication.CONTEXT.getSystemService(Context.ALARM_SERVICE)
                as AlarmManager
        // setAlarmClock takes an absolute wall-clock time; the Int seconds are multiplied by a
        // Long 1000, so the millisecond value is computed in Long.
        AlarmManagerCompat.setAlarmClock(
            alarmManager,
            System.currentTimeMillis() + triggerInSeconds * 1000.toLong(),
            getOpenAlarmTabIntent(),
            getScheduleIntent(schedule, requestCode)
        )
    }

    // Gets the intent that gets fired when an alarm is started.
    private fun getScheduleIntent(schedule: ScheduleEvent, requestCode: Int): PendingIntent {
        val intent =
            Intent(MainApplication.CONTEXT, ScheduleRemindReceiver::class.java)
        // Only the event id travels with the broadcast.
        intent.putExtra(SCHEDULE_ID, schedule.id)
        // With FLAG_UPDATE_CURRENT, a later call with the same request code yields an equal
        // PendingIntent, so AlarmManager replaces the earlier alarm rather than adding a second
        // one.
        return PendingIntent.getBroadcast(
            MainApplication.CONTEXT,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    // Gets an intent to open the alarms tab.
    fun getOpenAlarmTabIntent(): PendingIntent {
        val openAlarmsIntent = Intent(
            MainApplication.CONTEXT,
            HomeTabActivity::class.java
        )
        openAlarmsIntent.putExtra(OPEN_TAB, TAB_ALARM)
        // The fixed request code means every alarm shares one show intent, updated in place.
        return PendingIntent.getActivity(
            MainApplication.CONTEXT,
            OPEN_ALARMS_TAB_INTENT_ID,
            openAlarmsIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    // Returns the amount of minutes corresponding to the current time.
    fun getCurrentDayMinutes(): Int {
        val c = Calendar.getInstance()
        // For example, 13:45 gives 13 * 60 + 45 = 825.
        return c.get(Calendar.HOUR_OF_DAY) * HOUR_MINUTES + c.get(Calendar.MINUTE)
    }

    fun setScheduleId(id: Int) {
        PreferenceUtils.set(SCHEDULE_ID,id);
    }

    fun getScheduleId():Int{
        var scheduleId = PreferenceUtils.getInt(SCHEDULE_ID);
        return scheduleId
    }
}
