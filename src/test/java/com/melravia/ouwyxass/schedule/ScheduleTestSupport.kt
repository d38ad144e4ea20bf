package com.melravia.ouwyxass.schedule

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renrino.app.schedule.model.Reminder
import com.renrino.app.schedule.model.ScheduleEvent
import com.welmeno.bus.arrival.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts activities for a test and destroys them afterwards, so no screen stays registered on EventBus. */
class Screens {
    /**
     * Kept in start order, so destroyAll tears down the newest screen first.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent? = null, saved: android.os.Bundle? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.let { if (saved == null) it.setup() else it.setup(saved) }.get()

    /** The Home tab's schedule list, hosted the way Home adds it. */
    fun scheduleList(): ScheduleFragment {
        val host = start(AppCompatActivity::class.java)
        val fragment = ScheduleFragment()
        // commitNow builds the fragment's view before returning, so requireView works right away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The activity [from] started last, started in turn. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T = start(cls, shadowOf(from).nextStartedActivity)

    /** Runs the screen [from] opened for a result and hands its result back to [from]. */
    fun <T : Activity> forResult(from: Activity, cls: Class<T>, act: T.() -> Unit) {
        val request = shadowOf(from).nextStartedActivityForResult
        val screen = start(cls, request.intent)
        screen.act()
        // Queued work finishes before the result code and intent are read.
        idle()
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    fun pauseAndResume(activity: Activity) {
        // first() throws if the activity was not started through this object.
        controllers.first { it.get() === activity }.pause().resume()
    }

    fun destroyAll() = controllers.reversed().forEach { it.pause().stop().destroy() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Months are 1-based. By default the event does not repeat and has one reminder at the start.
 * timeInMinutes is hour * 60 + minute, so 8:05 gives 485.
 */
fun event(
    id: Int, year: Int, month: Int, day: Int, hour: Int, minute: Int, content: String,
    repeat: Int = 0, days: Int = -1, reminders: MutableList<Reminder> = mutableListOf(Reminder(2, 0))
) = ScheduleEvent(
    "${year}年${month}月${day}日", hour * 60 + minute, days, id, content, year, month, day, hour, minute,
    remindList = reminders, repeatSetting = repeat
)

/** Lays the list out and returns its rows. */
fun rows(list: RecyclerView): List<View> {
    // A fixed 2000×2000 layout lets the RecyclerView bind every row of these short lists as
    // children. Rows outside the area would be missing.
    val spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
    list.measure(spec, spec)
    list.layout(0, 0, 2000, 2000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The schedule list as "date: time content, …" lines. */
fun days(fragment: ScheduleFragment): List<String> = rows(fragment.requireView().findViewById(R.id.ptbzvc)).map { day ->
    val events = day.findViewById<ViewGroup>(R.id.schedule_day_events)
    day.text(R.id.schedule_day_date) + ": " + (0 until events.childCount).joinToString(", ") {
        events.getChildAt(it).let { e -> e.text(R.id.schedule_event_time) + " " + e.text(R.id.schedule_event_content) }
    }
}
