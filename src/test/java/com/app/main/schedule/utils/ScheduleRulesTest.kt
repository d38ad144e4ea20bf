/*
 * Checks AlarmScheduler.scheduleNextSchedule against the alarms recorded by Robolectric's
 * AlarmManager shadow, and checks the schedule form's save path through ScheduleStore. A helper
 * builds events from a Calendar and a list of reminders. Each alarm is found by the schedule_id
 * extra on its pending intent, and its trigger time is compared in whole minutes with a time
 * computed here. Every test runs in the Asia/Shanghai zone, which is set before each test and
 * restored afterwards, and the screens helper is torn down after each test.
 */
package com.app.main.schedule.utils

import android.app.AlarmManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.melravia.ouwyxass.schedule.ScheduleActivity
import com.melravia.ouwyxass.schedule.Screens
import com.melravia.ouwyxass.schedule.event
import com.renrino.app.schedule.model.Reminder
import com.renrino.app.schedule.model.ScheduleEvent
import com.welmeno.bus.arrival.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ScheduleRulesTest {

    private val zone = TimeZone.getDefault()
    private val screens = Screens()

    @Before
    fun chinaTime() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    @After
    fun tearDown() {
        screens.destroyAll()
        TimeZone.setDefault(zone)
    }

    /**
     * Returns a Calendar in the default zone at hour:minute on the day daysAhead from today, with
     * seconds and millis zeroed; a negative daysAhead gives a past day.
     */
    private fun at(daysAhead: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
        add(Calendar.DATE, daysAhead)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Passes the Calendar's fields with the month shifted to 1-based, a title built from the id,
     * and the reminders as a mutable list; repeat 0 and days -1 are the defaults.
     */
    private fun schedule(id: Int, begin: Calendar, vararg reminders: Reminder, repeat: Int = 0, days: Int = -1) = event(
        id, begin.get(Calendar.YEAR), begin.get(Calendar.MONTH) + 1, begin.get(Calendar.DATE),
        begin.get(Calendar.HOUR_OF_DAY), begin.get(Calendar.MINUTE), "日程$id", repeat, days, reminders.toMutableList()
    )

    /** The alarm set for a schedule, in minutes from [expected] (null when none is set). */
    private fun alarmOffMinutes(s: ScheduleEvent, expected: Long): Long? {
        // Alarms from earlier calls stay in the shared shadow, so each schedule needs a distinct
        // id for its own alarm to be picked out.
        AlarmScheduler.scheduleNextSchedule(s)
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.getIntExtra("schedule_id", 0) == s.id }
        // Rounding to whole minutes absorbs sub-minute drift. For example, a trigger 45 minutes
        // before begin, measured against begin minus 45 minutes, gives 0.
        return alarm?.let { Math.round((it.triggerAtMs - expected) / 60_000.0) }
    }

    @Test
    fun reminderAlarmFallsOnTheBeginDayWhateverMonthsLieBetween() {
        // Begin days from 1 to 100 ahead cross several month ends, so a wrong month or day carry
        // would show up as a nonzero offset.
        for (d in 1..100) {
            val begin = at(d, 10, 15)
            assertEquals("begin in $d days", 0L, alarmOffMinutes(schedule(d, begin, Reminder(2, 0)), begin.timeInMillis))
        }
    }

    @Test
    fun reminderAlarmUsesTheLeadTimeOfTheEarliestReminderStillAhead() {
        val inFiveDays = at(5, 9, 0)
        val t = inFiveDays.timeInMillis
        // Going by the expected offsets, with first argument 9 the lead is the second argument in
        // the unit chosen by the third: 1 is minutes, 2 hours and 3 days.
        assertEquals(0L, alarmOffMinutes(schedule(1, inFiveDays, Reminder(9, 45, 1)), t - 45 * 60_000L))
        assertEquals(0L, alarmOffMinutes(schedule(2, inFiveDays, Reminder(9, 2, 2)), t - 2 * 3_600_000L))
        assertEquals(0L, alarmOffMinutes(schedule(3, inFiveDays, Reminder(9, 3, 3)), t - 3 * 86_400_000L))
        // Of an on-time reminder and one 1440 minutes ahead, the alarm must go at the earlier
        // moment, one day before begin.
        assertEquals(0L, alarmOffMinutes(schedule(4, inFiveDays, Reminder(2, 0), Reminder(7, 1440)), t - 86_400_000L))
        // one day ahead is already past for a schedule two hours away, so the on-time reminder is set
        val soon = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(0L, alarmOffMinutes(schedule(5, soon, Reminder(2, 0), Reminder(7, 1440)), soon.timeInMillis))

        // No alarm is expected for a Reminder(1, -1).
        assertNull(alarmOffMinutes(schedule(6, inFiveDays, Reminder(1, -1)), t))
        // Nor is one expected when iSign is set on the event.
        assertNull(alarmOffMinutes(schedule(7, inFiveDays, Reminder(2, 0)).apply { iSign = true }, t))
        // Nor is one expected for a one-off schedule whose begin was yesterday.
        assertNull(alarmOffMinutes(schedule(8, at(-1, 9, 0), Reminder(2, 0)), t))
    }

    /** The next time after now at [minuteOfDay] on a weekday in [weekdayBits] (Monday = 1 … Sunday = 64). */
    private fun next(minuteOfDay: Int, weekdayBits: Int): Long {
        // Starts at minuteOfDay today and steps forward a day at a time until the time is after
        // now and its weekday bit is in weekdayBits.
        val now = System.currentTimeMillis()
        val c = at(0, minuteOfDay / 60, minuteOfDay % 60)
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and (d + 5) % 7 maps Monday (2) to 0
        // and Sunday (1) to 6, so shifting 1 gives Monday = 1 up to Sunday = 64.
        while (c.timeInMillis <= now || (1 shl (c.get(Calendar.DAY_OF_WEEK) + 5) % 7) and weekdayBits == 0) c.add(Calendar.DATE, 1)
        return c.timeInMillis
    }

    @Test
    fun repeatingSchedulesRingAtTheirNextDayOrWeekday() {
        // The current time of day in minutes since midnight.
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
        val lastWeek = at(-7, 0, 0)
        // The first time is 90 minutes from now, and the second is 1350 minutes from now, which is
        // 90 minutes ago and so falls tomorrow; % 1440 wraps both past midnight.
        for ((id, minute) in listOf(1 to (now + 90) % 1440, 2 to (now + 1350) % 1440)) {
            // The begin date a week back is already past, so the expected alarm is the next daily
            // occurrence at timeInMinutes, not the begin time.
            val daily = schedule(id, lastWeek, Reminder(2, 0), repeat = 1, days = 127).apply { timeInMinutes = minute }
            assertEquals(0L, alarmOffMinutes(daily, next(minute, 127)))
        }
        val inThreeDays = at(3, 7, 45)
        // The same Monday = 1 … Sunday = 64 bit that next() uses, taken for the weekday three days
        // ahead.
        val weekdayBit = 1 shl (inThreeDays.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val weekly = schedule(3, lastWeek, Reminder(2, 0), repeat = 2, days = weekdayBit).apply { timeInMinutes = 7 * 60 + 45 }
        assertEquals(0L, alarmOffMinutes(weekly, inThreeDays.timeInMillis))

        // An end in a past year means no alarm is expected; the 0 passed as the expected time only
        // matters when an alarm is found.
        val ended = schedule(4, lastWeek, Reminder(2, 0), repeat = 1, days = 127).apply { endYear = 2020; endMonth = 1; enDay = 1; endHour = 8 }
        assertNull(alarmOffMinutes(ended, 0))

        // a repeating schedule with an early reminder keeps both alarms: the reminder's and the next repeat's
        val tomorrow = at(1, 10, 0)
        // Schedule 5 begins tomorrow at 10:00 and repeats daily with a 30-minute reminder; 600
        // minutes is 10:00.
        AlarmScheduler.scheduleNextSchedule(schedule(5, tomorrow, Reminder(9, 30, 1), repeat = 1, days = 127).apply { timeInMinutes = 600 })
        val rings = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.getIntExtra("schedule_id", 0) == 5 }.map { Math.round(it.triggerAtMs / 60_000.0) }
        // Both lists are cut to whole minutes and sorted, so only the set of trigger times is
        // compared: 30 minutes before tomorrow's begin, and the next 10:00 repeat.
        assertEquals(listOf(tomorrow.timeInMillis - 30 * 60_000L, next(600, 127)).map { it / 60_000 }.sorted(), rings.sorted())
    }

    @Test
    fun editingAScheduleThenAddingOneKeepsEverySchedule() {
        val home = screens.start(AppCompatActivity::class.java)
        // Opens the form for the given schedule through actionStartSchedule, types the title and
        // presses confirm; screens.next gets the ScheduleActivity that this start produced.
        fun save(schedule: ScheduleEvent, title: String) {
            ScheduleActivity.actionStartSchedule(home, 0, schedule)
            val form = screens.next(home, ScheduleActivity::class.java)
            form.findViewById<EditText>(R.id.fiakx_nlaqbb).setText(title)
            form.findViewById<View>(R.id.confirm_button).performClick()
        }
        // Three new schedules must take ids 1, 2 and 3 in order, which the edit of id 1 below
        // relies on.
        listOf("一", "二", "三").forEach { save(AlarmScheduler.createNewSchedule(), it) }
        // Editing id 1 must replace it rather than add a copy, and the next new schedule must
        // still take id 4.
        save(ScheduleStore.getScheduleWithId(1)!!, "一改")
        save(AlarmScheduler.createNewSchedule(), "四")
        // Sorted by id so the store's list order does not matter.
        assertEquals(
            listOf(1 to "一改", 2 to "二", 3 to "三", 4 to "四"),
            ScheduleStore.getScheduleList().map { it.id to it.content }.sortedBy { it.first }
        )
    }
}
