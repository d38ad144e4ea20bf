/*
 * Drives the schedule screens end to end under Robolectric through real views: the list fragment,
 * the add form and the screens it opens for results, the category screen, the detail screen with
 * its mark and delete dialogs, and the reminder alarm. ScheduleStore is the shared state: tests
 * insert rows into it directly or through the UI and read it back to check what was saved.
 * Robolectric only records started intents, so each next screen is started by hand through Screens
 * from the intent its opener recorded. Dialogs are reached as the latest shown dialog, so each
 * check must follow the click that opened it.
 */
package com.melravia.ouwyxass.schedule

import android.app.Activity
import android.app.AlarmManager
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.app.main.schedule.utils.ScheduleStore
import com.renrino.app.schedule.model.Reminder
import com.selrorio.dialog.BeginEndDateDialog
import com.selrorio.dialog.CategoryEditDialog
import com.selrorio.dialog.CategoryInputDialog
import com.selrorio.dialog.MarkAllDialog
import com.selrorio.dialog.ScheduleDeleteDialog
import com.selrorio.dialog.ScheduleReminderDialog
import com.shawnlin.numberpicker.NumberPicker
import com.welmeno.bus.arrival.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list of
     * controllers.
     */
    private val screens = Screens()

    /**
     * Pauses, stops and destroys every started screen, newest first.
     */
    @After
    fun tearDown() = screens.destroyAll()

    @Test
    fun listShowsStoredSchedulesUnderTheirDaySortedAndOpensDetail() {
        val fragment = screens.scheduleList()
        // This view is visible while the store holds no schedule and gone once the list has rows.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.pvbsjh_yhqbok).visibility)

        // Arguments are id, year, month as shown (one-based), day, hour, minute and content; the
        // rows go straight into the store, not through the form.
        ScheduleStore.insertSchedule(event(1, 2031, 5, 2, 8, 5, "体检"))
        ScheduleStore.insertSchedule(event(2, 2031, 4, 30, 9, 0, "交房租"))
        ScheduleStore.insertSchedule(event(3, 2031, 5, 2, 18, 30, "聚餐"))
        ScheduleStore.insertSchedule(event(4, 2030, 12, 1, 14, 0, "考试"))
        // The list reads the store again only when its host resumes, so the host is cycled before
        // checking.
        screens.pauseAndResume(fragment.requireActivity())

        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.pvbsjh_yhqbok).visibility)
        // Rows are grouped by day, days in date order and events within a day by time; hours are
        // not zero-padded but minutes are, as in "8:05".
        assertEquals(
            listOf("2030年12月1日: 14:00 考试", "2031年4月30日: 9:00 交房租", "2031年5月2日: 8:05 体检, 18:30 聚餐"),
            days(fragment)
        )
        // The third day row holds two events, and child 1 is the later one at 18:30.
        val lastDay = rows(fragment.requireView().findViewById(R.id.ptbzvc))[2]
        lastDay.findViewById<android.view.ViewGroup>(R.id.schedule_day_events).getChildAt(1).performClick()
        // The click only records an intent; next starts the detail screen from it.
        val detail = screens.next(fragment.requireActivity(), ScheduleDetailActivity::class.java)
        assertEquals("聚餐", detail.findViewById<TextView>(R.id.rtwgzb_eljmlse).text.toString())
    }

    @Test
    fun addScheduleStoresEveryChoiceAndShowsItInTheList() {
        val list = screens.scheduleList()
        list.requireView().findViewById<View>(R.id.fwrs).performClick()
        val add = screens.next(list.requireActivity(), ScheduleActivity::class.java)
        val form = add.findViewById<View>(R.id.fragment_container)

        // an empty title is refused
        add.findViewById<View>(R.id.confirm_button).performClick()
        // Runs the main looper so the toast posted by the click is visible.
        idle()
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(ScheduleStore.getScheduleList().isEmpty())
        assertFalse(add.isFinishing)

        form.findViewById<EditText>(R.id.fiakx_nlaqbb).setText("开 会")
        // Next year keeps every chosen time after the current date whenever the test runs.
        val y = Calendar.getInstance().get(Calendar.YEAR) + 1
        // Month 3 goes into the picker as 3 and reads back as "-3-", so the picker's months are
        // one-based.
        pickDate(form, R.id.nzarbsz_hwsm, y, 3, 15, 9, 30)
        // an end not after the start is refused, and the dialog stays open for another pick
        pickDate(form, R.id.pljtsnb, y, 3, 15, 9, 30, closes = false).dismiss()
        idle()
        assertEquals("结束时间不能早于或等于开始时间", ShadowToast.getTextOfLatestToast())
        pickDate(form, R.id.pljtsnb, y, 3, 15, 11, 0)
        // Shown as year-month-day, two spaces, then hour:minute with no zero-padding on the hour.
        assertEquals("$y-3-15  9:30", form.text(R.id.nzarbsz_hwsm))
        assertEquals("$y-3-15  11:00", form.text(R.id.pljtsnb))

        form.findViewById<View>(R.id.wzidpqz_yhfxpf).performClick()
        screens.forResult(add, RemindSettingActivity::class.java) {
            // The at-start reminder comes checked by default; two more clicks make three
            // reminders, hence "3次".
            assertTrue(findViewById<CheckBox>(R.id.qduvfvo).isChecked)
            findViewById<CheckBox>(R.id.kvexmz).performClick()
            findViewById<CheckBox>(R.id.nutfdjq).performClick()
            findViewById<View>(R.id.fwrs).performClick()
        }
        assertEquals("3次", form.text(R.id.wzidpqz_yhfxpf))
        // Each row's time is the start minus its offset: 9:30 less five minutes is 9:25, less one
        // day is the 14th at 9:30.
        assertEquals(
            listOf("正点提醒 $y-3-15  9:30", "5分钟前提醒 $y-3-15  9:25", "1天前提醒 $y-3-14  9:30"),
            rows(form.findViewById<RecyclerView>(R.id.cuasim)).map { it.text(R.id.schedule_remind_label) + " " + it.text(R.id.schedule_remind_time) }
        )

        form.findViewById<View>(R.id.gpuf_sypl).performClick()
        screens.forResult(add, RepeatSettingActivity::class.java) {
            findViewById<RadioButton>(R.id.cqctn_lmvrq).performClick()
            findViewById<View>(R.id.fwrs).performClick()
        }
        // Calendar months are zero-based, so 2 is March; clear() zeroes the time fields first.
        val begin = Calendar.getInstance().apply { clear(); set(y, 2, 15) }
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7; adding 5 mod 7 maps Monday (2) to 0 and Sunday
        // (1) to 6, matching the list of labels.
        val weekday = (begin.get(Calendar.DAY_OF_WEEK) + 5) % 7
        assertEquals("每" + listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")[weekday], form.text(R.id.gpuf_sypl))

        form.findViewById<View>(R.id.pqjx).performClick()
        screens.forResult(add, CategoryActivity::class.java) {
            // Row index 3 is the built-in "工作", whose id is also 3, as the saved categoryId shows.
            rows(findViewById(R.id.category_list))[3].performClick()
            findViewById<View>(R.id.confirm_button).performClick()
        }
        assertEquals("工作", form.text(R.id.pqjx))

        form.findViewById<View>(R.id.rfllekn_djnvo).performClick()
        screens.forResult(add, RemarkActivity::class.java) {
            findViewById<EditText>(R.id.dprklxv_explvjk).setText("带上材料")
            findViewById<View>(R.id.iupzzgn).performClick()
        }
        assertEquals("带上材料", form.text(R.id.rfllekn_djnvo))

        Thread.sleep(500) // the confirm button ignores a second click within 500 ms
        add.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(add.isFinishing)
        val saved = ScheduleStore.getScheduleList().single()
        // The space typed into the title is not kept in the stored content.
        assertEquals("开会", saved.content)
        assertEquals("${y}年3月15日", saved.date)
        // Months are stored one-based, as typed in the picker.
        assertEquals(listOf(y, 3, 15, 9, 30), listOf(saved.beginYear, saved.beginMonth, saved.beginDay, saved.beginHour, saved.beginMinute))
        assertEquals(listOf(y, 3, 15, 11, 0), listOf(saved.endYear, saved.endMonth, saved.enDay, saved.endHour, saved.endMinute))
        // Reminder types 2, 3 and 7 are stored in the order the rows were listed: at start, five
        // minutes before, one day before.
        assertEquals(listOf(2, 3, 7), saved.remindList!!.map { it.type })
        assertEquals(2, saved.repeatSetting)
        // The weekly choice sets repeatSetting 2 and a day mask with bit 0 for Monday; a Sunday
        // start gives 1 shl 6 = 64.
        assertEquals(1 shl weekday, saved.days)
        // Minutes since midnight of the start: 9 × 60 + 30 = 570.
        assertEquals(570, saved.timeInMinutes)
        assertEquals(3 to "工作", saved.categoryId to saved.categoryString)
        assertEquals("带上材料", saved.remarksString)

        screens.pauseAndResume(list.requireActivity())
        assertEquals(listOf("${y}年3月15日: 9:30 开会"), days(list))
    }

    /**
     * Opens the date dialog for the given row, sets the five pickers directly, confirms, and
     * checks whether the dialog closed; it returns the dialog so a refused pick can be dismissed
     * by the caller.
     */
    private fun pickDate(form: View, row: Int, year: Int, month: Int, day: Int, hour: Int, minute: Int, closes: Boolean = true): BeginEndDateDialog {
        form.findViewById<View>(row).performClick()
        val dialog = ShadowDialog.getLatestDialog() as BeginEndDateDialog
        listOf(R.id.jjkgd_mjgqqwr to year, R.id.myqqbfe_rjeols to month, R.id.mjwubpk_zkqw to day, R.id.iyry to hour, R.id.brptzfr to minute)
            .forEach { (id, value) -> dialog.findViewById<NumberPicker>(id).value = value }
        dialog.findViewById<View>(R.id.hycqd).performClick()
        assertEquals(!closes, dialog.isShowing)
        return dialog
    }

    @Test
    fun categoriesAreChosenAddedAndRenamed() {
        // A bare host activity that CategoryActivity can be started from for a result.
        val home = screens.start(AppCompatActivity::class.java)
        // actionStart records a start-for-result on home; the next lines launch the category
        // screen from that recorded intent.
        CategoryActivity.actionStart(home, 10003, -1, "")
        val request = shadowOf(home).nextStartedActivityForResult
        val screen = screens.start(CategoryActivity::class.java, request.intent)
        val grid = screen.findViewById<RecyclerView>(R.id.category_list)
        fun names() = rows(grid).map { it.text(R.id.schedule_category_name) }
        // Six built-in entries come first; the first one opens the input dialog to add a new
        // category.
        assertEquals(listOf("自定义", "生活", "生日", "工作", "学习", "娱乐"), names())

        rows(grid)[0].performClick()
        val input = ShadowDialog.getLatestDialog() as CategoryInputDialog
        input.findViewById<EditText>(R.id.xqoe).setText("健 身")
        // The space is stripped while typing, before confirm.
        assertEquals("健身", input.findViewById<EditText>(R.id.xqoe).text.toString())
        input.findViewById<View>(R.id.ytyuoz_ziajzq).performClick()
        // Only custom categories are stored, and the first one gets id 6, after the built-in ids 0
        // to 5.
        assertEquals(listOf(6 to "健身"), ScheduleStore.getCategoryList().map { it.id to it.data })
        assertEquals("健身", names().last())

        // A long press on a custom row opens the edit dialog, filled with its current name.
        rows(grid)[6].performLongClick()
        val edit = ShadowDialog.getLatestDialog() as CategoryEditDialog
        assertEquals("健身", edit.findViewById<EditText>(R.id.xqoe).text.toString())
        edit.findViewById<EditText>(R.id.xqoe).setText("跑步")
        edit.findViewById<View>(R.id.ytyuoz_ziajzq).performClick()
        val renamed = ScheduleStore.getCategoryWithId(6)!!
        // Renaming also marks the category checked, and its row shows as selected.
        assertEquals("跑步" to true, renamed.data to renamed.isChecked)
        assertEquals("跑步", names().last())
        assertTrue(rows(grid)[6].isSelected)

        rows(grid)[2].performClick()
        // Choosing another row leaves it as the only selected one.
        assertEquals(listOf(2), rows(grid).indices.filter { rows(grid)[it].isSelected })
        screen.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        // The choice goes back as the extras categoryId and categoryString.
        assertEquals(2 to "生日", result.getIntExtra("categoryId", -1) to result.getStringExtra("categoryString"))
    }

    @Test
    fun detailShowsEditsDeletesAndMarksSchedules() {
        val home = screens.start(AppCompatActivity::class.java)
        // Reminder(3, 5) shows as five minutes before, so 8:30 gives 8:25.
        val once = event(1, 2031, 6, 9, 8, 30, "面试", reminders = mutableListOf(Reminder(3, 5)))
        // The helper sets only the start, so the end fields are filled in here.
        once.endYear = 2031; once.endMonth = 6; once.enDay = 9; once.endHour = 10; once.endMinute = 0
        once.categoryId = 3; once.categoryString = "工作"
        ScheduleStore.insertSchedule(once)
        ScheduleDetailActivity.actionStart(home, once)
        var detail = screens.next(home, ScheduleDetailActivity::class.java)
        assertEquals("面试", detail.findViewById<TextView>(R.id.rtwgzb_eljmlse).text.toString())
        assertEquals("2031-6-9 周一  8:30开始\n2031-6-9 周一  10:00结束", detail.findViewById<TextView>(R.id.bijd).text.toString())
        assertEquals("5分钟前提醒", detail.findViewById<TextView>(R.id.hxnwvgm_cpjzc).text.toString())
        assertEquals("2031-6-9  8:25", detail.findViewById<TextView>(R.id.gqdlbxd).text.toString())
        assertEquals("不重复", detail.findViewById<TextView>(R.id.opnhpkd).text.toString())
        assertEquals("工作", detail.findViewById<TextView>(R.id.apni_fauhx).text.toString())
        // restored by the system in a new process, where the schedule held in memory is gone: it comes from the store
        ScheduleDetailActivity::class.java.getDeclaredField("schedule").apply { isAccessible = true }.set(null, null)
        // A non-null saved Bundle sends setup through the restore path; with the static field
        // cleared, the schedule can only come from the store through the started intent.
        val restored = screens.start(ScheduleDetailActivity::class.java, detail.intent, Bundle())
        assertEquals("面试", restored.findViewById<TextView>(R.id.rtwgzb_eljmlse).text.toString())

        // Tapping the mark icon toggles its selection and writes iSign to the stored row at once.
        detail.findViewById<ImageView>(R.id.fzth_fbkdhph).performClick()
        assertTrue(detail.findViewById<ImageView>(R.id.fzth_fbkdhph).isSelected)
        assertTrue(ScheduleStore.getScheduleWithId(1)!!.iSign)

        // Edit closes the detail screen and opens the form filled from this schedule.
        detail.findViewById<View>(R.id.mhcdsot).performClick()
        assertTrue(detail.isFinishing)
        val edit = screens.next(detail, ScheduleActivity::class.java)
        assertEquals("面试", edit.findViewById<EditText>(R.id.fiakx_nlaqbb).text.toString())

        // repeat 1 with all seven day bits set (127) reads as "每天".
        val daily = event(2, 2031, 6, 10, 7, 0, "晨跑", repeat = 1, days = 127)
        ScheduleStore.insertSchedule(daily)
        ScheduleDetailActivity.actionStart(home, daily)
        detail = screens.next(home, ScheduleDetailActivity::class.java)
        assertEquals("每天", detail.findViewById<TextView>(R.id.opnhpkd).text.toString())
        detail.findViewById<View>(R.id.blxptm_eobol).performClick()
        val markAll = ShadowDialog.getLatestDialog() as MarkAllDialog
        assertEquals("全部标记完成", markAll.findViewById<TextView>(R.id.sciv_skgra).text.toString())
        // Confirm stays disabled until the checkbox is ticked; the delete dialog below gates the
        // same way.
        assertFalse(markAll.findViewById<View>(R.id.qmalbk).isEnabled)
        markAll.findViewById<CheckBox>(R.id.sxgx).performClick()
        markAll.findViewById<View>(R.id.qmalbk).performClick()
        assertTrue(ScheduleStore.getScheduleWithId(2)!!.iSign)
        assertTrue(detail.findViewById<ImageView>(R.id.fzth_fbkdhph).isSelected)

        detail.findViewById<View>(R.id.gjrg_xyehz).performClick()
        val delete = ShadowDialog.getLatestDialog() as ScheduleDeleteDialog
        assertFalse(delete.findViewById<View>(R.id.lgtx).isEnabled)
        delete.findViewById<CheckBox>(R.id.pudmza).performClick()
        delete.findViewById<View>(R.id.lgtx).performClick()
        // Only the repeating schedule goes; schedule 1 stays in the store.
        assertNull(ScheduleStore.getScheduleWithId(2))
        assertEquals(listOf(1), ScheduleStore.getScheduleList().map { it.id })
        assertTrue(detail.isFinishing)
    }

    @Test
    fun alarmAtTheReminderTimeShowsTheReminderOnTheList() {
        val fragment = screens.scheduleList()
        // One day ahead with seconds cleared, so the start falls on a whole minute in the future.
        val begin = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        ScheduleStore.insertSchedule(
            event(7, begin.get(Calendar.YEAR), begin.get(Calendar.MONTH) + 1, begin.get(Calendar.DATE),
                begin.get(Calendar.HOUR_OF_DAY), begin.get(Calendar.MINUTE), "交报告", reminders = mutableListOf(Reminder(4, 10)))
        )
        // With the list on screen, posting this string on the default bus sets exactly one alarm.
        EventBus.getDefault().post("addSchedule")

        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single()
        // Reminder(4, 10) fires ten minutes before the start.
        val reminderAt = begin.timeInMillis - 10 * 60_000L
        // Allows two seconds because the code under test reads the clock at its own moment.
        assertTrue("${alarm.triggerAtMs} vs $reminderAt", Math.abs(alarm.triggerAtMs - reminderAt) < 2_000)
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(ScheduleRemindReceiver::class.java.name, fired.component!!.className)

        // Sending the pending intent runs the receiver; idling lets it show its dialog over the
        // list's activity.
        alarm.operation!!.send()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as ScheduleReminderDialog
        assertTrue(dialog.isShowing)
        assertEquals(fragment.requireActivity(), dialog.mcontext)
        assertEquals("交报告", dialog.findViewById<TextView>(R.id.altfot_gyqo).text.toString())
        assertEquals(
            "本条开始时间：${begin.get(Calendar.HOUR_OF_DAY)}:" + "%02d".format(begin.get(Calendar.MINUTE)),
            dialog.findViewById<TextView>(R.id.mrnxaz_ilmtlk).text.toString()
        )

        // snooze: the alarm comes back in ten minutes
        dialog.findViewById<View>(R.id.mviusuh).performClick()
        assertFalse(dialog.isShowing)
        // After the snooze only the new alarm remains scheduled.
        val snoozed = alarms.scheduledAlarms.single()
        assertTrue(Math.abs(snoozed.triggerAtMs - (System.currentTimeMillis() + 600_000)) < 2_000)
    }
}
