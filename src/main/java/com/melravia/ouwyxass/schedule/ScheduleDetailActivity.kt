/*
 * Shows the details of one schedule event held in the companion's schedule, which actionStart sets
 * or which is reloaded from ScheduleStore by the "scheduleId" extra after a restore. initData
 * passes the event's times to dealData, which copies them into the m* fields; initScheduleRemind
 * and initRepeatState then build their text from those fields, so dealData has to run first. Taps
 * on the header and mark views hand action objects to loadInter. The two dialog builders write an
 * iSign change or a deletion back through ScheduleStore, and a Timer is created on resume and
 * dropped on pause.
 */
package com.melravia.ouwyxass.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cs.bus.realtime.ui.rc.utils.DateUtils
import com.selrorio.dialog.MarkAllDialog
import com.selrorio.dialog.ScheduleDeleteDialog
import com.renrino.app.schedule.model.Reminder
import com.renrino.app.schedule.model.ScheduleEvent
import com.app.main.schedule.utils.LunarCalendar
import com.app.main.schedule.utils.ScheduleStore
import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.app.ext.loadInter
import com.app.ext.loadNative
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Timer

/**
 * Every view is found by id on each use, so each text written here lands in whatever view the
 * layout from setLayoutId gives that id.
 */
class ScheduleDetailActivity : BaseActivity2() {
    private var timer: Timer? = null
    private var mBeginYear: Int = 0
    private var mBeginMonth: Int = 0
    private var mBeginDay: Int = 0
    private var mBeginHour: Int = 0
    private var mBeginMinute: Int = 0
    private var mEndYear: Int = 0
    private var mEndMonth: Int = 0
    private var mEnDay: Int = 0
    private var mEndHour: Int = 0
    private var mEndMinute: Int = 0
    private var scheduleDeleteDialog: ScheduleDeleteDialog? = null
    /**
     * Starts empty and is replaced in dealData by the event's own list; only element 0 is ever
     * read, to pick the reminder label and time.
     */
    private var remindList: List<Reminder>? = ArrayList()
    /**
     * Holds a code from 0 to 6 that initRepeatState turns into a repeat description; other codes
     * leave that text unchanged.
     */
    private var repeatState = 0
    private var categoryState = -1
    private var remarkString: String = ""
    /**
     * Pads a number to at least two digits, so minute 5 shows as "05" while hours are printed
     * unpadded, giving "9:05".
     */
    private val decimalFormat = DecimalFormat("00")
    /**
     * One Calendar is shared by all reminder branches; each branch reassigns its time before
     * reading fields from it.
     */
    private val calendar = Calendar.getInstance()
    /**
     * True when the event's repeatSetting is above 0; it is computed in initData and handed to
     * ScheduleDeleteDialog.
     */
    var isRepeat = false
    //重复日程对话框
    private var scheduleRepeatDialog: MarkAllDialog? = null
    /**
     * The restore branch replaces schedule only when the store returns an event; otherwise the
     * companion keeps whatever value it already holds.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // restored by the system (perhaps in a new process): the schedule comes back from the store
        if (savedInstanceState != null) ScheduleStore.getScheduleWithId(intent.getIntExtra("scheduleId", 0))?.let { schedule = it }
        loadNative(this,findViewById<FrameLayout>(R.id.unyaigh))
        SpUtils.set("isFirst3",true)
        StatusBarHelper.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.ztrlll_lrzcwye))
        StatusBarHelper.darkMode(this, true)
        // Writes fixed Chinese header texts and a colour; the back image view simply finishes the
        // activity.
        findViewById<TextView>(R.id.zzwsjqn_baotg).setText("日程详情")
        findViewById<TextView>(R.id.mhcdsot).setText(" 编辑 ")
        findViewById<TextView>(R.id.mhcdsot).setTextColor(resources.getColor(R.color.xhjjfe_jelwhc,null))
        findViewById<ImageView>(R.id.ojwhufa).setOnClickListener { finish() }
        // Each tap handler is wrapped by ClickUtils.doubleClick and passes a new action built with
        // this activity to loadInter.
        ClickUtils.doubleClick(
            findViewById<TextView>(R.id.mhcdsot),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadInter(this@ScheduleDetailActivity,EditScheduleAction(this@ScheduleDetailActivity))
                }
            }
        )
        ClickUtils.doubleClick(
            findViewById<TextView>(R.id.gjrg_xyehz),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadInter(this@ScheduleDetailActivity,DeleteDialogAction(this@ScheduleDetailActivity))
                }
            }
        )
        // The image view and the text view below both run MarkDoneAction, so either one starts the
        // same flow.
        ClickUtils.doubleClick(
            findViewById<ImageView>(R.id.fzth_fbkdhph),
            object : ClickUtils.OnEvent {
                override fun onEventClick() {
                    loadInter(this@ScheduleDetailActivity,MarkDoneAction(this@ScheduleDetailActivity))
                }
            }
        )

        ClickUtils.doubleClick(
                findViewById<TextView>(R.id.blxptm_eobol),
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        loadInter(this@ScheduleDetailActivity,MarkDoneAction(this@ScheduleDetailActivity))
                    }
                }
        )
    }

    override fun initData() {
        findViewById<TextView>(R.id.rtwgzb_eljmlse).setText(schedule.content)
        // Any repeatSetting above 0 counts as repeating, which changes the dialog built in
        // initScheduleRemind's sibling initScheduleDeleteDialog.
        isRepeat = schedule.repeatSetting>0
        dealData(
            schedule.beginYear,
            schedule.beginMonth,
            schedule.beginDay,
            schedule.beginHour,
            schedule.beginMinute,
            schedule.endYear,
            schedule.endMonth,
            schedule.enDay,
            schedule.endHour,
            schedule.endMinute
        )

        // The selected state of this image view mirrors the event's iSign flag and is updated
        // again by the mark dialog callbacks.
        findViewById<ImageView>(R.id.fzth_fbkdhph).setSelected(schedule.iSign)
    }


    /**
     * The ten parameters are copied into fields first because initScheduleRemind and
     * initRepeatState, called at the end, read only the fields.
     */
    private fun dealData(
        beginYear: Int,
        beginMonth: Int,
        beginDay: Int,
        beginHour: Int,
        beginMinute: Int,
        endYear: Int,
        endMonth: Int,
        enDay: Int,
        endHour: Int,
        endMinute: Int
    ) {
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
        remindList = schedule.remindList
        repeatState = schedule.repeatSetting
        categoryState = schedule.categoryId
        remarkString = schedule.remarksString
        // The begin text is year-month-day, the weekday from DateUtils.getWeek, then hour and
        // padded minute, for example "9:05" followed by 开始.
        val beginTime: String =
            "${mBeginYear}-${mBeginMonth}-${mBeginDay} ${
                DateUtils.getWeek(
                    mBeginYear,
                    mBeginMonth,
                    mBeginDay
                )
            }  ${mBeginHour}:${decimalFormat.format(mBeginMinute)}开始"
        // An end line is added only when end year, month and day are all positive; a zero in any
        // of them shows the begin line alone.
        if (mEndYear > 0 && mEndMonth > 0 && mEnDay > 0) {
            val endTime =
                "${mEndYear}-${mEndMonth}-${mEnDay} ${DateUtils.getWeek(mEndYear, mEndMonth, mEnDay)}  ${mEndHour}:${
                    decimalFormat.format(
                        mEndMinute
                    )
                }结束"
            findViewById<TextView>(R.id.bijd).setText("$beginTime\n$endTime")
        } else {
            findViewById<TextView>(R.id.bijd).setText("$beginTime")
        }

        initScheduleRemind()

        initRepeatState(repeatState)

        // The category view is hidden for a null or empty categoryString and shown with that text
        // otherwise.
        if (TextUtils.isEmpty(schedule.categoryString)) {
            findViewById<TextView>(R.id.apni_fauhx).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.apni_fauhx).visibility = View.VISIBLE
            findViewById<TextView>(R.id.apni_fauhx).setText(schedule.categoryString)
        }

    }

    private fun initScheduleRemind() {
        // An empty list and a first reminder of type 1 produce the same pair of texts, 提醒 and 不提醒.
        if (remindList!!.size <= 0) {
            findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("提醒")
            findViewById<TextView>(R.id.gqdlbxd).setText("不提醒")
        } else if (remindList!!.size >= 1) {
            when (remindList!![0].type) {
                1 -> {
                    findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("提醒")
                    findViewById<TextView>(R.id.gqdlbxd).setText("不提醒")
                }
                2 -> {
                    findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("正点提醒")
                    // Type 2 reminds at the start itself, so the start fields are printed directly
                    // with no Calendar step.
                    findViewById<TextView>(R.id.gqdlbxd).setText("$mBeginYear-${mBeginMonth}-${mBeginDay}  ${mBeginHour}:${decimalFormat.format(mBeginMinute)}")
                }
                3 -> {
                    findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("5分钟前提醒")
                    // The offset passed is minutes times 60, here -300; the lead times for types 3
                    // to 8 are 5, 10, 30, 60, 1440 and 4320 minutes.
                    val date1 = DateUtils.addTime(
                        "${mBeginYear}-${mBeginMonth}-${mBeginDay} ${mBeginHour}:${mBeginMinute}",
                        -5 * 60
                    )
                    calendar.time = date1
                    // Calendar.MONTH counts from 0, so 1 is added to print the month in the same
                    // 1-based form as the stored fields.
                    findViewById<TextView>(R.id.gqdlbxd).setText("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)+1}-${calendar[Calendar.DAY_OF_MONTH]}  ${calendar[Calendar.HOUR_OF_DAY]}:${decimalFormat.format(calendar[Calendar.MINUTE])}")
                }
                4 -> {
                    findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("10分钟前提醒")
                    val date1 = DateUtils.addTime(
                        "${mBeginYear}-${mBeginMonth}-${mBeginDay} ${mBeginHour}:${mBeginMinute}",
                        -10 * 60
                    )
                    calendar.time = date1
                    findViewById<TextView>(R.id.gqdlbxd).setText("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)+1}-${calendar[Calendar.DAY_OF_MONTH]}  ${calendar[Calendar.HOUR_OF_DAY]}:${decimalFormat.format(calendar[Calendar.MINUTE])}")
                }
                5 -> {
                    findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("30分钟前提醒")
                    val date1 = DateUtils.addTime(
                        "${mBeginYear}-${mBeginMonth}-${mBeginDay} ${mBeginHour}:${mBeginMinute}",
                        -30 * 60
                    )
                    calendar.time = date1
                    findViewById<TextView>(R.id.gqdlbxd).setText("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)+1}-${calendar[Calendar.DAY_OF_MONTH]}  ${calendar[Calendar.HOUR_OF_DAY]}:${decimalFormat.format(calendar[Calendar.MINUTE])}")
                }
                6 -> {
                    findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("1小时前提醒")
                    val date1 = DateUtils.addTime(
                        "${mBeginYear}-${mBeginMonth}-${mBeginDay} ${mBeginHour}:${mBeginMinute}",
                        -60 * 60
                    )
                    calendar.time = date1
                    findViewById<TextView>(R.id.gqdlbxd).setText("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)+1}-${calendar[Calendar.DAY_OF_MONTH]}  ${calendar[Calendar.HOUR_OF_DAY]}:${decimalFormat.format(calendar[Calendar.MINUTE])}")
                }
                7 -> {
                    findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("1天前提醒")
                    val date1 = DateUtils.addTime(
                        "${mBeginYear}-${mBeginMonth}-${mBeginDay} ${mBeginHour}:${mBeginMinute}",
                        -24 * 60 * 60
                    )
                    calendar.time = date1
                    findViewById<TextView>(R.id.gqdlbxd).setText("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)+1}-${calendar[Calendar.DAY_OF_MONTH]}  ${calendar[Calendar.HOUR_OF_DAY]}:${decimalFormat.format(calendar[Calendar.MINUTE])}")
                }
                8 -> {
                    findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("3天前提醒")
                    val date1 = DateUtils.addTime(
                        "${mBeginYear}-${mBeginMonth}-${mBeginDay} ${mBeginHour}:${mBeginMinute}",
                        -3 * 24 * 60 * 60
                    )
                    calendar.time = date1
                    findViewById<TextView>(R.id.gqdlbxd).setText("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)+1}-${calendar[Calendar.DAY_OF_MONTH]}  ${calendar[Calendar.HOUR_OF_DAY]}:${decimalFormat.format(calendar[Calendar.MINUTE])}")
                }
                9 -> {
                    // 自定义提醒，l 为提前的分钟数
                    var l = 0
                    // customType picks the unit of data: 1 minutes, 2 hours, 3 days; for data 3
                    // with type 2, l becomes 180 minutes and the offset passed below is -10800.
                    when (remindList!![0].customType) {
                        1 -> {
                            findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("${remindList!![0].data}分钟前提醒")
                            l = remindList!![0].data
                        }
                        2 -> {
                            findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("${remindList!![0].data}小时前提醒")
                            l = remindList!![0].data*60
                        }
                        3 -> {
                            findViewById<TextView>(R.id.hxnwvgm_cpjzc).setText("${remindList!![0].data}天前提醒")
                            l = remindList!![0].data*60 *24
                        }
                    }
                    // If customType is none of 1 to 3, l stays 0 and the printed reminder time
                    // equals the start time, while the label text keeps its earlier value.
                    val date1 = DateUtils.addTime(
                        "${mBeginYear}-${mBeginMonth}-${mBeginDay} ${mBeginHour}:${mBeginMinute}",
                        -(l * 60)
                    )
                    calendar.time = date1
                    findViewById<TextView>(R.id.gqdlbxd).setText("${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)+1}-${calendar[Calendar.DAY_OF_MONTH]}  ${calendar[Calendar.HOUR_OF_DAY]}:${decimalFormat.format(calendar[Calendar.MINUTE])}")
                }
            }
        }
    }


    private fun initRepeatState(repeatSetting: Int) {
        when (repeatSetting) {
            0 -> findViewById<TextView>(R.id.opnhpkd).setText("不重复")
            1 -> findViewById<TextView>(R.id.opnhpkd).setText("每天")
            // Weekly repeat names the weekday of the begin date, monthly repeat its day of month
            // and yearly repeat its month and day.
            2 -> findViewById<TextView>(R.id.opnhpkd).setText("每${DateUtils.getWeek(mBeginYear, mBeginMonth, mBeginDay)}")
            3 -> findViewById<TextView>(R.id.opnhpkd).setText("每月${mBeginDay}日")
            4 -> findViewById<TextView>(R.id.opnhpkd).setText("每年${mBeginMonth}月${mBeginDay}日")

            5 -> {
                // solarToLunar receives the begin date; code 5 shows only element 1 of the result,
                // while code 6 joins elements 0 and 1.
                val lunar = LunarCalendar.solarToLunar(mBeginYear, mBeginMonth, mBeginDay)
                findViewById<TextView>(R.id.opnhpkd).setText("农历每月${lunar[1]}号")
            }
            6 -> {
                val lunar = LunarCalendar.solarToLunar(mBeginYear, mBeginMonth, mBeginDay)
                findViewById<TextView>(R.id.opnhpkd).setText("农历每年${lunar[0]}${lunar[1]}号")
            }

            else -> {}
        }
    }

    /**
     * 创建重复日程弹窗
     */
    fun initScheduleRepeatDialog(iSign: Boolean){
        // The dialog receives the current flag; each callback stores the chosen value in the
        // event, reflects it on the mark image and saves it through ScheduleStore.
        scheduleRepeatDialog = MarkAllDialog(this,iSign)
        scheduleRepeatDialog!!.setOnSelectButtonListener(object :MarkAllDialog.OnSelectButtonListener{
            override fun cancel(iSign: Boolean) {
                findViewById<ImageView>(R.id.fzth_fbkdhph).setSelected(iSign)
                schedule.iSign = iSign
                ScheduleStore.updateSchedule(schedule)
            }

            override fun sure(iSign: Boolean) {
                // sure stores the inverse of the flag it receives, whereas cancel stores that flag
                // unchanged.
                findViewById<ImageView>(R.id.fzth_fbkdhph).setSelected(!iSign)
                schedule.iSign = !iSign
                ScheduleStore.updateSchedule(schedule)
            }

        })
        scheduleRepeatDialog?.show()
    }

    /**
     * 创建删除日程对话框
     */
    fun initScheduleDeleteDialog(){
        // isRepeat must already be set by initData, since the dialog is built with its current
        // value.
        scheduleDeleteDialog = ScheduleDeleteDialog(this,isRepeat)
        scheduleDeleteDialog!!.setOnSelectButtonListener(object : ScheduleDeleteDialog.OnSelectButtonListener{
            override fun sure() {
                // After the store call the activity finishes, so no view of the deleted event is
                // drawn again.
                ScheduleStore.deleteScheduleList(schedule)
                finish()
            }


        })
        scheduleDeleteDialog?.show()
    }


    companion object {
        /**
         * Holds the event shared with the activity; reading it before actionStart or the restore
         * branch assigns it throws, as lateinit requires.
         */
        lateinit var schedule: ScheduleEvent
        fun actionStart(activity: Context, schedule: ScheduleEvent) {
            this.schedule = schedule
            val intent = Intent(activity, ScheduleDetailActivity::class.java)
            // Only the id goes into the intent, which is what lets initView reload the event from
            // ScheduleStore after a restore.
            intent.putExtra("scheduleId", schedule.id)
            activity.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        loadRenderNative()
    }
    /**
     * Creates a Timer only when none exists, so repeated resumes without a pause keep the same
     * instance.
     */
    private fun loadRenderNative(){
        if (timer == null) {
            timer = Timer()
        }
    }

    override fun onPause() {
        super.onPause()
        // A cancelled Timer cannot take new tasks, so the field is cleared and onResume builds a
        // new one.
        timer?.cancel()
        timer = null
    }

    override fun setLayoutId(): Int {
       return R.layout.qpdimo_orgxbpg_dnbvz
    }
}
