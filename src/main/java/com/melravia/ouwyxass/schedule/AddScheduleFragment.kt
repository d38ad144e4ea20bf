/*
 * Edits one ScheduleEvent: it holds the begin and end date fields, the reminder list, the repeat
 * state, the category and the remark, and shows each in its own view. `initScheduleData` must
 * supply the event before `initData` runs, because `initData` reads it and either fills defaults
 * for a new event (id 0) or loads the stored values through `dealData`. Clicks pass action objects
 * bound to this fragment to `loadInter`. Results come back through `onActivityResult`, which
 * updates the matching field and redraws it. `toAddSchedule` checks the content, copies every
 * field into the event, inserts it into ScheduleStore, posts "addSchedule" on EventBus and
 * finishes the activity.
 */
package com.melravia.ouwyxass.schedule

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrorio.dialog.BeginEndDateDialog
import com.cs.bus.realtime.ui.rc.utils.DateUtils
import com.renrino.app.schedule.model.Reminder
import com.renrino.app.schedule.model.ScheduleEvent
import com.renrino.app.schedule.model.SelectableItem
import com.app.main.schedule.utils.AlarmScheduler
import com.app.main.schedule.utils.LunarCalendar
import com.app.main.schedule.utils.ScheduleStore
import com.app.main.schedule.adapter.ScheduleRemindAdapter
import com.app.main.base.BaseFragment
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.ToastUtils
import com.app.ext.loadInter
import com.app.ext.loadNative
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Timer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddScheduleFragment : BaseFragment() {

    /**
     * Lateinit, so any read before `initScheduleData` throws UninitializedPropertyAccessException;
     * `initData`, `dealData` and `toAddSchedule` all read it.
     */
    private lateinit var schedule: ScheduleEvent
    /**
     * Months in these fields are 1-based, because `initData` adds 1 to Calendar.MONTH; end fields
     * stay 0 for a new event until an end date is set.
     */
    var mBeginYear = 0
    var mBeginMonth = 0
    var mBeginDay = 0
    var mBeginHour = 0
    var mBeginMinute = 0
    var mEndYear = 0
    var mEndMonth = 0
    var mEnDay = 0
    var mEndHour = 0
    var mEndMinute = 0

    /**
     * Id written into the event on save; for a new event it is derived in `initData`, for an edit
     * it is the existing id.
     */
    private var selectId = 0
    /**
     * AlarmScheduler day bit mask set by `initRepeatState`; 0 or less means no repeat days, and
     * `toAddSchedule` then substitutes TODAY_BIT or TOMORROW_BIT.
     */
    private var selectDays = 0
    private var timer: Timer? = null

    var remindList: MutableList<Reminder>? = ArrayList()
    /**
     * Repeat code read by `initRepeatState`: 0 none, 1 daily, 2 weekly, 3 monthly, 4 yearly, 5 and
     * 6 lunar.
     */
    var repeatState = 0
    /**
     * -1 until a category result or a loaded event sets it; `onEvent` only reacts to items whose
     * id equals this value.
     */
    var categoryId = -1
    var categoryString = ""
    var remarkString = ""
    /**
     * Pads minutes to two digits, so minute 5 prints as "05"; hours are not padded, giving "9:05".
     */
    var decimalFormat = DecimalFormat("00")
    var beginEndSettingDateDialog: BeginEndDateDialog? = null

    /**
     * Shared Calendar: `initData` reads the current time from it, but the reminder offsets later
     * overwrite its time, so afterwards it no longer holds "now".
     */
    private val calendar = Calendar.getInstance()
    private var addScheduleListAdapter: ScheduleRemindAdapter? = null

    /**
     * Request codes matched in `onActivityResult`; each selects which extras are read and which
     * view is refreshed.
     */
    companion object {
        const val REQUEST_CODE_REMINDER_SETTING = 10001
        const val REQUEST_CODE_REPEAT_SETTING = 10002
        const val REQUEST_CODE_CATEGORY_SETTING = 10003
        const val REQUEST_CODE_REMARKS_SETTING = 10004
    }

    override fun setLayoutResId(): Int {
        return R.layout.irhfsux_oasluyl
    }

    fun initScheduleData(schedule: ScheduleEvent) {
        this.schedule = schedule
    }

    override fun initView() {
        // Paired with the unregister in `onDestroy`; the registration is what lets `onEvent`
        // receive SelectableItem posts.
        EventBus.getDefault().register(this)

        requireActivity().loadNative(requireView().findViewById<FrameLayout>(R.id.unyaigh))

        requireView().findViewById<EditText>(R.id.fiakx_nlaqbb)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Spaces are not allowed in the content; strip them as they are typed
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rebuilds the text without spaces. The `setText` call fires this watcher again,
                // but the new text has no space, so the recursion stops after one pass. Example:
                // typing a space after "abc" gives s = "abc ", start = 3, new text "abc", cursor
                // 3.
                if (s.toString().contains(" ")) {
                    val list = s?.toString()?.split(" ")
                    val sb: StringBuffer = StringBuffer()
                    for (i in list!!.indices) {
                        sb.append(list[i])
                    }
                    requireView().findViewById<EditText>(R.id.fiakx_nlaqbb)?.setText(sb.toString())
                    requireView().findViewById<EditText>(R.id.fiakx_nlaqbb)?.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Stops the parent from stealing the gesture so the field can scroll its own text. During
        // MOVE it drops focus, so a drag does not count as a tap into the field. UP restores focus
        // and parent interception, and returning false lets the EditText still handle the event.
        requireView().findViewById<EditText>(R.id.fiakx_nlaqbb)?.setOnTouchListener { v: View, event: MotionEvent ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_MOVE ->
                    requireView().findViewById<EditText>(R.id.fiakx_nlaqbb)?.isFocusable = false
                MotionEvent.ACTION_UP -> {
                    requireView().findViewById<EditText>(R.id.fiakx_nlaqbb)?.isFocusable = true
                    requireView().findViewById<EditText>(R.id.fiakx_nlaqbb)?.isFocusableInTouchMode = true
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // Each tappable row hands a different action object, bound to this fragment, to
        // `loadInter`; any result returns through `onActivityResult`.
        ClickUtils.doubleClick(requireView().findViewById(R.id.nzarbsz_hwsm), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter(BeginDateDialogAction(this@AddScheduleFragment))
            }
        })

        ClickUtils.doubleClick(requireView().findViewById(R.id.pljtsnb), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter(EndDateDialogAction(this@AddScheduleFragment))
            }
        })

        ClickUtils.doubleClick(requireView().findViewById(R.id.wzidpqz_yhfxpf), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter(RemindListAction(this@AddScheduleFragment))
            }
        })

        ClickUtils.doubleClick(requireView().findViewById(R.id.gpuf_sypl), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter(RepeatSettingAction(this@AddScheduleFragment))
            }
        })

        ClickUtils.doubleClick(requireView().findViewById(R.id.pqjx), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter(CategoryAction(this@AddScheduleFragment))
            }

        })

        ClickUtils.doubleClick(requireView().findViewById(R.id.rfllekn_djnvo), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter(RemarkAction(this@AddScheduleFragment))
            }

        })

        // The list is only made visible by `initScheduleRemind` when there are two or more
        // reminders.
        requireView().findViewById<RecyclerView>(R.id.cuasim).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        addScheduleListAdapter = ScheduleRemindAdapter()
        requireView().findViewById<RecyclerView>(R.id.cuasim).adapter = addScheduleListAdapter
    }

    override fun initData() {
        // Id 0 marks a new event. Ids continue from the value AlarmScheduler stores, except that
        // an empty store restarts at 1.
        if (schedule.id == 0) {
            selectId = if (ScheduleStore.getScheduleList().size == 0) 1 else (AlarmScheduler.getScheduleId() + 1)
            mBeginYear = calendar.get(Calendar.YEAR)
            mBeginMonth = calendar.get(Calendar.MONTH) + 1
            mBeginDay = calendar.get(Calendar.DAY_OF_MONTH)
            mBeginHour = calendar.get(Calendar.HOUR_OF_DAY)
            mBeginMinute = calendar.get(Calendar.MINUTE)
            // Example: 9:05 is shown as "9:05". The end-time view is left untouched here.
            requireView().findViewById<TextView>(R.id.nzarbsz_hwsm).text = "$mBeginYear-$mBeginMonth-$mBeginDay  $mBeginHour:" + decimalFormat.format(mBeginMinute.toLong())
            // A new event starts with one default reminder, so `initScheduleRemind` takes its
            // single-entry branch.
            remindList!!.add(Reminder(2, 0))
            initScheduleRemind()
        } else {
            selectId = schedule.id
            requireView().findViewById<EditText>(R.id.fiakx_nlaqbb).setText(schedule.content)
            // Passes the stored begin and end fields; `dealData` also reloads reminders, repeat,
            // category and remark from the same event.
            dealData(schedule.beginYear, schedule.beginMonth, schedule.beginDay, schedule.beginHour, schedule.beginMinute,
                schedule.endYear, schedule.endMonth, schedule.enDay, schedule.endHour, schedule.endMinute)
        }
    }

    fun toAddSchedule() {
        val content = requireView().findViewById<EditText>(R.id.fiakx_nlaqbb).text.toString().trim()
        // Content is trimmed first, so whitespace alone counts as empty and nothing is saved.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("内容不能为空")
            return
        }

        // Only time of day is compared, not the date. Example: begin 14:30 = 870 minutes. If the
        // current minutes of the day are 900, the result is TOMORROW_BIT; if they are 800, it is
        // TODAY_BIT.
        if (selectDays <= 0) {
            selectDays = if ((mBeginHour * 60 + mBeginMinute) > AlarmScheduler.getCurrentDayMinutes()) AlarmScheduler.TODAY_BIT else AlarmScheduler.TOMORROW_BIT
        }
        // Keeps the stored id at the highest one used, so editing an old event (selectId 3, stored
        // 7) leaves it at 7 and the next new event gets 8.
        AlarmScheduler.setScheduleId(maxOf(selectId, AlarmScheduler.getScheduleId()))
        schedule.date = "${mBeginYear}年${mBeginMonth}月${mBeginDay}日"
        schedule.id = selectId
        schedule.timeInMinutes = mBeginHour * 60 + mBeginMinute
        schedule.days = selectDays
        schedule.content = content

        schedule.beginYear = mBeginYear
        schedule.beginMonth = mBeginMonth
        schedule.beginDay = mBeginDay
        schedule.beginHour = mBeginHour
        schedule.beginMinute = mBeginMinute

        schedule.endYear = mEndYear
        schedule.endMonth = mEndMonth
        schedule.enDay = mEnDay
        schedule.endHour = mEndHour
        schedule.endMinute = mEndMinute

        schedule.remindList = remindList
        schedule.repeatSetting = repeatState
        schedule.categoryId = categoryId
        schedule.categoryString = categoryString
        schedule.remarksString = remarkString

        // The event is fully populated before insertion; the string post then lets EventBus
        // subscribers that take a String react to the change.
        ScheduleStore.insertSchedule(schedule)
        EventBus.getDefault().post("addSchedule")
        requireActivity().finish()
    }

    private fun dealData(beginYear: Int, beginMonth: Int, beginDay: Int, beginHour: Int, beginMinute: Int,
                         endYear: Int, endMonth: Int, enDay: Int, endHour: Int, endMinute: Int) {
        mBeginYear = beginYear
        mBeginMonth = beginMonth
        mBeginDay = beginDay
        mBeginHour = beginHour
        mBeginMinute = beginMinute
        mEndYear = endYear
        mEndMonth = endMonth
        mEnDay = enDay
        mEndHour = endHour
        mEndMinute = endMinute
        requireView().findViewById<TextView>(R.id.nzarbsz_hwsm).text = "$mBeginYear-$mBeginMonth-$mBeginDay  $mBeginHour:" + decimalFormat.format(mBeginMinute.toLong())
        // End fields of 0 mean no end was set, so the end view keeps its layout text.
        if (mEndYear > 0 && mEndMonth > 0 && mEnDay > 0) {
            requireView().findViewById<TextView>(R.id.pljtsnb).text = "$mEndYear-$mEndMonth-$mEnDay  $mEndHour:" + decimalFormat.format(mEndMinute.toLong())
        }
        // These values come from the `schedule` field, not from the parameters, so `dealData`
        // relies on `initScheduleData` having run.
        remindList = schedule.remindList
        repeatState = schedule.repeatSetting
        categoryId = schedule.categoryId
        categoryString = schedule.categoryString
        remarkString = schedule.remarksString
        // An empty category name is shown as the "uncategorized" label instead.
        if (TextUtils.isEmpty(categoryString)) {
            requireView().findViewById<TextView>(R.id.pqjx).text = "未分类"
        } else {
            requireView().findViewById<TextView>(R.id.pqjx).text = categoryString
        }
        requireView().findViewById<TextView>(R.id.rfllekn_djnvo).text = remarkString
        // Both renderers read the begin fields, so they must run after those fields are assigned
        // above.
        initScheduleRemind()
        initRepeatState(repeatState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_REMINDER_SETTING -> {
                    // The reminder screen returns the whole new list under "remindSettingList",
                    // replacing the old list before it is redrawn.
                    remindList = data?.getSerializableExtra("remindSettingList") as ArrayList<Reminder>
                    initScheduleRemind()
                }
                REQUEST_CODE_REPEAT_SETTING -> {
                    repeatState = data!!.getIntExtra("repeatSettingState", 0)
                    initRepeatState(repeatState)
                }
                REQUEST_CODE_CATEGORY_SETTING -> {
                    // A missing "categoryId" extra falls back to 0, not to the -1 initial value.
                    categoryId = data!!.getIntExtra("categoryId", 0)
                    categoryString = data.getStringExtra("categoryString")!!
                    requireView().findViewById<TextView>(R.id.pqjx).text = categoryString
                }
                REQUEST_CODE_REMARKS_SETTING -> {
                    remarkString = data!!.getStringExtra("remarkString")!!
                    requireView().findViewById<TextView>(R.id.rfllekn_djnvo).text = remarkString
                }
            }
        }
    }

    /**
     * There are three layouts. An empty list shows "no reminder". One reminder shows its label and
     * fire time in the row. Two or more show the count and fill the RecyclerView with a different
     * divider color.
     */
    fun initScheduleRemind() {
        if (remindList!!.size <= 0) {
            requireView().findViewById<RecyclerView>(R.id.cuasim).visibility = View.GONE
            requireView().findViewById<View>(R.id.smdehnr_vzyfn).setBackgroundColor(requireActivity().resources.getColor(R.color.derambg_kxpsmkz, null))

            requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "提醒"
            requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = "不提醒"
        } else if (remindList!!.size == 1) {
            requireView().findViewById<RecyclerView>(R.id.cuasim).visibility = View.GONE
            requireView().findViewById<View>(R.id.smdehnr_vzyfn).setBackgroundColor(requireActivity().resources.getColor(R.color.derambg_kxpsmkz, null))
            // Type 1 is drawn like an empty list. Type 2 shows the begin time itself. Types 3 to 8
            // subtract a fixed offset, and type 9 uses a custom one. Any other type keeps the row
            // texts from before.
            when (remindList!![0].type) {
                1 -> {
                    requireView().findViewById<RecyclerView>(R.id.cuasim).visibility = View.GONE
                    requireView().findViewById<View>(R.id.smdehnr_vzyfn).setBackgroundColor(requireActivity().resources.getColor(R.color.derambg_kxpsmkz, null))
                    requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "提醒"
                    requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = "不提醒"
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "正点提醒"
                    requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = "$mBeginYear-$mBeginMonth-$mBeginDay  $mBeginHour:" + decimalFormat.format(mBeginMinute.toLong())
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "5分钟前提醒"
                    // The offset passed to `DateUtils.addTime` is in seconds (-5 * 60 for five
                    // minutes). Example: begin 9:03 shows the reminder at 8:58.
                    calendar.time = DateUtils.addTime("$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute", -5 * 60)
                    requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = ("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}  ${calendar.get(Calendar.HOUR_OF_DAY)}:" + decimalFormat.format(calendar.get(Calendar.MINUTE).toLong()))
                }
                4 -> {
                    requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "10分钟前提醒"
                    calendar.time = DateUtils.addTime("$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute", -10 * 60)
                    requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = ("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}  ${calendar.get(Calendar.HOUR_OF_DAY)}:" + decimalFormat.format(calendar.get(Calendar.MINUTE).toLong()))
                }
                5 -> {
                    requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "30分钟前提醒"
                    calendar.time = DateUtils.addTime("$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute", -30 * 60)
                    requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = ("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}  ${calendar.get(Calendar.HOUR_OF_DAY)}:" + decimalFormat.format(calendar.get(Calendar.MINUTE).toLong()))
                }
                6 -> {
                    requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "1小时前提醒"
                    calendar.time = DateUtils.addTime("$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute", -1 * 60 * 60)
                    requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = ("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}  ${calendar.get(Calendar.HOUR_OF_DAY)}:" + decimalFormat.format(calendar.get(Calendar.MINUTE).toLong()))
                }
                7 -> {
                    requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "1天前提醒"
                    // A one-day offset is -86400 seconds, so the date shown can move to the
                    // previous day or month.
                    calendar.time = DateUtils.addTime("$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute", -24 * 60 * 60)
                    requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = ("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}  ${calendar.get(Calendar.HOUR_OF_DAY)}:" + decimalFormat.format(calendar.get(Calendar.MINUTE).toLong()))
                }
                8 -> {
                    requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "3天前提醒"
                    calendar.time = DateUtils.addTime("$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute", -3 * 24 * 60 * 60)
                    requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = ("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}  ${calendar.get(Calendar.HOUR_OF_DAY)}:" + decimalFormat.format(calendar.get(Calendar.MINUTE).toLong()))
                }
                9 -> {
                    // Custom reminder: offset in minutes, computed from the custom unit
                    var time = 0
                    // `customType` picks the unit (1 minutes, 2 hours, 3 days) and `time` is
                    // converted to minutes. Example: data 2 with customType 2 gives 120 minutes
                    // and an offset of -7200 seconds. An unknown customType leaves `time` at 0, so
                    // the begin time is shown and the label is not updated.
                    when (remindList!![0].customType) {
                        1 -> {
                            requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "${remindList!![0].data}分钟前提醒"
                            time = remindList!![0].data
                        }
                        2 -> {
                            requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "${remindList!![0].data}小时前提醒"
                            time = remindList!![0].data * 60
                        }
                        3 -> {
                            requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "${remindList!![0].data}天前提醒"
                            time = remindList!![0].data * 24 * 60
                        }
                    }
                    calendar.time = DateUtils.addTime("$mBeginYear-$mBeginMonth-$mBeginDay $mBeginHour:$mBeginMinute", -1 * (time * 60))
                    requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = ("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}  ${calendar.get(Calendar.HOUR_OF_DAY)}:" + decimalFormat.format(calendar.get(Calendar.MINUTE).toLong()))
                }
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.cuasim).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.smdehnr_vzyfn).setBackgroundColor(requireActivity().resources.getColor(R.color.aafkh_nnsyke, null))

            requireView().findViewById<TextView>(R.id.wmqjcve_thvvr).text = "提醒次数"
            // The row shows the count, e.g. 3 reminders gives "3次".
            requireView().findViewById<TextView>(R.id.wzidpqz_yhfxpf).text = "${remindList!!.size}次"
            // The begin date is set before the list, presumably so the adapter can compute each
            // reminder time from it.
            addScheduleListAdapter?.setBeginDate(mBeginYear, mBeginMonth, mBeginDay, mBeginHour, mBeginMinute)
            addScheduleListAdapter?.setList(remindList)
        }
    }

    /**
     * Maps the repeat code to both the label and `selectDays`. Codes 3 to 6 only change the label,
     * and `selectDays` keeps whatever value it had before.
     */
    fun initRepeatState(state: Int) {
        when (state) {
            0 -> {
                selectDays = 0
                requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "不重复"
            }
            1 -> {
                selectDays = AlarmScheduler.EVERYDAY_BIT
                requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每天"
            }
            // Weekly: selectDays is a bit mask of the weekday
            2 -> when (val week = DateUtils.getWeek(mBeginYear, mBeginMonth, mBeginDay)) {
                "周一" -> {
                    selectDays = AlarmScheduler.MONDAY_BIT
                    requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每周一"
                }
                "周二" -> {
                    selectDays = AlarmScheduler.TUESDAY_BIT
                    requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每周二"
                }
                "周三" -> {
                    selectDays = AlarmScheduler.WEDNESDAY_BIT
                    requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每周三"
                }
                "周四" -> {
                    selectDays = AlarmScheduler.THURSDAY_BIT
                    requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每周四"
                }
                "周五" -> {
                    selectDays = AlarmScheduler.FRIDAY_BIT
                    requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每周五"
                }
                "周六" -> {
                    selectDays = AlarmScheduler.SATURDAY_BIT
                    requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每周六"
                }
                "周日" -> {
                    selectDays = AlarmScheduler.SUNDAY_BIT
                    requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每周日"
                }
                else -> {
                    selectDays = 0
                    requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每$week"
                }
            }
            3 -> requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每月${mBeginDay}日"
            4 -> requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "每年${mBeginMonth}月${mBeginDay}日"
            5 -> {
                // Index 1 of the `solarToLunar` result fills the monthly lunar label; the yearly
                // label below uses index 0 followed by index 1.
                val solarToLunar = LunarCalendar.solarToLunar(mBeginYear, mBeginMonth, mBeginDay)
                requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "农历每月${solarToLunar.get(1)}号"
            }
            6 -> {
                val solarToLunar = LunarCalendar.solarToLunar(mBeginYear, mBeginMonth, mBeginDay)
                requireView().findViewById<TextView>(R.id.gpuf_sypl).text = "农历每年${solarToLunar.get(0)}${solarToLunar.get(1)}号"
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(category: SelectableItem) {
        // Only the currently chosen category is refreshed. If the store has no entry, the text
        // becomes empty, and `categoryString` is copied from the view so both stay in step.
        if (category.id == categoryId) {
            requireView().findViewById<TextView>(R.id.pqjx).text = ScheduleStore.getCategoryWithId(category.id)?.data
            categoryString = requireView().findViewById<TextView>(R.id.pqjx).text.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in `initView`, so no events reach the
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        loadRenderNative()
    }

    private fun loadRenderNative() {
        // Creates a Timer only when none exists, so repeated resumes do not stack instances.
        if (timer == null) {
            timer = Timer()
        }
    }

    override fun onPause() {
        super.onPause()
        // A cancelled java.util.Timer cannot schedule tasks again. Nulling it makes the next
        // `onResume` create a fresh one.
        timer?.cancel()
        timer = null
    }
}
