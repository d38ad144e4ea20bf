/*
 * Shows a bottom-anchored dialog where the user picks either a start or an end date and time, and
 * hands the picked values to a listener. The constructor carries both the stored start fields
 * (year1 to minutes1) and end fields (year2 to minutes2); type chooses which set seeds the pickers
 * and which set the pick is checked against. initView wires the pickers, and each year or month
 * change re-runs the weekday label and the day-count limit. The confirm button compares the picked
 * time with the other stored time through DateUtils before calling sure and dismissing.
 */
package com.selrorio.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.weather.utils.ToastUtils
import com.cs.bus.realtime.ui.rc.utils.DateUtils
import com.welmeno.bus.arrival.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Calendar

/**
 * type 1 edits the start time and any other value edits the end time; a null context fails at the
 * non-null assertion before the dialog is built.
 */
class BeginEndDateDialog(
    context: Context?,
    private val type: Int = 1,
    private val year1: Int,
    private val month1: Int,
    private val day1: Int,
    private val hours1: Int,
    private val minutes1: Int,
    private val year2: Int,
    private val month2: Int,
    private val day2: Int,
    private val hours2: Int,
    private val minutes2: Int
) : Dialog(context!!, R.style.shzalup_cpdipep) {
    /**
     * Public and also set through setOnSelectButtonListener; while it is null, confirm just
     * dismisses.
     */
    var listener: OnSelectButtonListener? = null
    private var beginEndDateSetTitle: TextView? = null
    private var beginEndDateSetYear: NumberPicker? = null
    private var beginEndDateSetMonth: NumberPicker? = null
    private var beginEndDateSetDay: NumberPicker? = null
    private var beginEndDateSetToday: TextView? = null
    private var beginEndDateSetHours: NumberPicker? = null
    private var beginEndDateSetMinutes: NumberPicker? = null
    /**
     * Hidden in start mode, so there its isChecked is whatever state the layout gives the
     * checkbox.
     */
    private var beginEndDateSetSwitch: CheckBox? = null

    /**
     * Captured when the dialog is constructed, so any fallback to the current date and time uses
     * that moment, not the moment the dialog is shown.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zxgqen_fbqjaou)
        // Touching outside and the back key both do nothing, so only the two buttons close the
        // dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // The window attributes object is edited in place to put the dialog at the bottom at full
        // width.
        val layoutParams: WindowManager.LayoutParams = window!!.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        initView()

    }

    private fun initView() {
        beginEndDateSetTitle = findViewById(R.id.gqrnokx)
        beginEndDateSetSwitch = findViewById(R.id.rvcou)
        beginEndDateSetYear = findViewById(R.id.jjkgd_mjgqqwr)
        beginEndDateSetMonth = findViewById(R.id.myqqbfe_rjeols)
        beginEndDateSetDay = findViewById(R.id.mjwubpk_zkqw)
        beginEndDateSetToday = findViewById(R.id.wtsp_ldvmiq)
        beginEndDateSetHours = findViewById(R.id.iyry)
        beginEndDateSetMinutes = findViewById(R.id.brptzfr)
        findViewById<View>(R.id.yugtr).setOnClickListener(mClickListener())
        findViewById<View>(R.id.hycqd).setOnClickListener(mClickListener())

        if (type == 1) {
            beginEndDateSetTitle?.text = "设置开始时间"
            beginEndDateSetSwitch?.visibility = View.GONE
            beginEndDateSetYear?.value = if (year1 == 0) calendar.get(Calendar.YEAR) else year1
            // A stored value of 0 means unset; Calendar.MONTH counts from 0, so adding 1 gives the
            // picker's 1 to 12 range.
            beginEndDateSetMonth?.value = if (month1 == 0) calendar.get(Calendar.MONTH) + 1 else month1
            beginEndDateSetDay?.value = if (day1 == 0) calendar.get(Calendar.DAY_OF_MONTH) else day1
            // Hours and minutes fall back to now only when the stored year is 0, so a stored hour
            // or minute of 0 is kept as a real value.
            beginEndDateSetHours?.value = if (year1 == 0) calendar.get(Calendar.HOUR_OF_DAY) else hours1
            beginEndDateSetMinutes?.value = if (year1 == 0) calendar.get(Calendar.MINUTE) else minutes1
            updateTodayState(beginEndDateSetYear!!.value, beginEndDateSetMonth!!.value, beginEndDateSetDay!!.value)
        } else {
            beginEndDateSetTitle?.text = "设置结束时间"
            beginEndDateSetSwitch?.visibility = View.VISIBLE
            beginEndDateSetYear?.value = if (year2 == 0) calendar.get(Calendar.YEAR) else year2
            beginEndDateSetMonth?.value = if (month2 == 0) calendar.get(Calendar.MONTH) + 1 else month2
            beginEndDateSetDay?.value = if (day2 == 0) calendar.get(Calendar.DAY_OF_MONTH) else day2
            beginEndDateSetHours?.value = if (year2 == 0) calendar.get(Calendar.HOUR_OF_DAY) else hours2
            beginEndDateSetMinutes?.value = if (year2 == 0) calendar.get(Calendar.MINUTE) else minutes2
            updateTodayState(beginEndDateSetYear!!.value, beginEndDateSetMonth!!.value, beginEndDateSetDay!!.value)
        }

        // 初始化二月日期
        initFebruaryDays()

        // The weekday label is refreshed before maxValue is recomputed, so it reads the day value
        // from before the new limit applies.
        beginEndDateSetYear?.setOnValueChangedListener { picker, oldVal, newVal ->
            val year = beginEndDateSetYear!!.value
            val month = beginEndDateSetMonth!!.value
            val dayOfMonth = beginEndDateSetDay!!.value
            updateTodayState(year, month, dayOfMonth)
            initFebruaryDays()
        }
        beginEndDateSetMonth?.setOnValueChangedListener { picker, oldVal, newVal ->
            val year = beginEndDateSetYear!!.value
            val month = beginEndDateSetMonth!!.value
            val dayOfMonth = beginEndDateSetDay!!.value
            updateTodayState(year, month, dayOfMonth)
            initFebruaryDays()
        }
        // A day change alters only the weekday label, since the day limit depends only on month
        // and year.
        beginEndDateSetDay?.setOnValueChangedListener { picker, oldVal, newVal ->
            val year = beginEndDateSetYear!!.value
            val month = beginEndDateSetMonth!!.value
            val dayOfMonth = beginEndDateSetDay!!.value
            updateTodayState(year, month, dayOfMonth)
        }
    }

    /**
     * 处理2月份以及非闰年29/30/31日天数
     */
    private fun initFebruaryDays(){
        val year= beginEndDateSetYear!!.value
        // Leap years are found with year % 4 alone, for example 2024 gives 29 days and 2023 gives
        // 28.
        if ((year % 4 == 0) && beginEndDateSetMonth?.value == 2) {
            beginEndDateSetDay?.maxValue = 29
        } else if ((year % 4 != 0) && beginEndDateSetMonth?.value == 2) {
            beginEndDateSetDay?.maxValue = 28
        } else {
            // The when has no else branch, so a month outside 1 to 12 leaves maxValue as it was.
            when (beginEndDateSetMonth?.value) {
                1, 3, 5, 7, 8, 10, 12 -> {
                    beginEndDateSetDay?.maxValue = 31
                }

                4, 6, 9, 11 -> {
                    beginEndDateSetDay?.maxValue = 30
                }
            }
        }
    }

    private fun updateTodayState(curYear: Int = 0, curMonth: Int = 0, curDay: Int = 0) {
        // The label text is whatever DateUtils.getWeek returns for the three values passed in.
        beginEndDateSetToday?.text = DateUtils.getWeek(curYear, curMonth, curDay)
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    interface OnSelectButtonListener {
        /**
         * isMore defaults to false and is set to true only in the start-time branch of the confirm
         * handler.
         */
        fun sure(isOpen: Boolean, year: Int, month: Int, day: Int, hours: Int, minutes: Int, isMore: Boolean = false)
    }

    /**
     * One instance is created for each of the two buttons, and the view id decides the action.
     */
    private inner class mClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                //设置
                R.id.hycqd -> {
                    if (listener != null) {
                        val year = beginEndDateSetYear!!.value
                        val month = beginEndDateSetMonth!!.value
                        val day = beginEndDateSetDay!!.value
                        val hour = beginEndDateSetHours!!.value
                        val minutes = beginEndDateSetMinutes!!.value
                        if (type == 1) {
                            // Both times are joined as year-month-day hour:minute with no zero
                            // padding. isMore is true when the stored end compared with the picked
                            // start satisfies isBeforeAndEqual.
                            if (DateUtils.isBeforeAndEqual("$year2-$month2-$day2 $hours2:$minutes2", "$year-$month-$day $hour:$minutes")) {
                                listener!!.sure(beginEndDateSetSwitch?.isChecked ?: false, year, month, day, hour, minutes, true)
                            } else {
                                listener!!.sure(beginEndDateSetSwitch?.isChecked ?: false, year, month, day, hour, minutes, false)
                            }
                        } else {
                            // 结束时间须晚于开始时间，否则在开关选中时提示
                            if (DateUtils.isBefore("$year1-$month1-$day1 $hours1:$minutes1", "$year-$month-$day $hour:$minutes")) {
                                listener!!.sure(beginEndDateSetSwitch?.isChecked ?: false, year, month, day, hour, minutes, false)
                            } else {
                                // A failed comparison blocks the dialog only while the switch is
                                // checked; with it unchecked the end time is passed on anyway.
                                if (beginEndDateSetSwitch?.isChecked == true) {
                                    ToastUtils.showShort("结束时间不能早于或等于开始时间")
                                    return // the dialog stays open for a later end time
                                } else {
                                    listener!!.sure(beginEndDateSetSwitch?.isChecked ?: false, year, month, day, hour, minutes, false)
                                }
                            }
                        }
                    }
                    // Runs whether or not a listener is set; only the toast branch returns before
                    // it.
                    dismiss()
                }
                //取消
                R.id.yugtr -> {
                    dismiss()
                }
            }
        }
    }


}
