/*
 * Lets the user pick an amount and a unit (minutes, hours or days) in a full-width dialog docked
 * to the bottom. customType 1, 2 or 3 preselects the unit and sets the NumberPicker range to 1–59,
 * 1–23 or 1–365, starting at customTime. Changing the radio choice later goes through
 * initNumberPicker, which resets the range and sets the value to 1. Each RadioButton's isSelected
 * flag tracks the chosen unit, and the confirm handler reads it to choose the type passed to sure
 * along with the picker value.
 */
package com.selrorio.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup

import com.welmeno.bus.arrival.R
import com.shawnlin.numberpicker.NumberPicker

/**
 * The defaults give minutes starting at 1; context must be non-null, or the superclass call throws
 * NullPointerException.
 */
class TimePickerDialog(
    context: Activity?,
    private val customType: Int = 1,
    private val customTime: Int = 1
) : Dialog(context!!, R.style.shzalup_cpdipep) {

    var listener: OnSelectButtonListener? = null // 回调函数listener
    /**
     * These views are looked up once in initView and then used with !!, so the layout must contain
     * every one of them.
     */
    private var customDateRadioGroup: RadioGroup? = null
    private var customDateRadioMinutes: RadioButton? = null
    private var customDateRadioHour: RadioButton? = null
    private var customDateRadioDay: RadioButton? = null
    private var customDateSelectTime: NumberPicker? = null //选择的时间

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wleatqs_jwcpvdf_ujlqc)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window: Window = window!!
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM //底部显示
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        customDateRadioGroup = findViewById(R.id.notjbzn_ycsg)
        customDateRadioMinutes = findViewById(R.id.tgto_rhkkw)
        customDateRadioHour = findViewById(R.id.ujghv)
        customDateRadioDay = findViewById(R.id.priyjm_cojqq)
        customDateSelectTime = findViewById(R.id.ffzbdmy)

        findViewById<View>(R.id.dxrv).setOnClickListener( ClickListener())
        findViewById<View>(R.id.ktiw_donzsc).setOnClickListener( ClickListener())

        // Any customType other than 1, 2 or 3 selects no unit and leaves the picker as the layout
        // defines it, so confirm later calls no sure.
        when (customType) {
            1 -> {
                //自定义：分
                customDateRadioMinutes!!.isSelected = true
                customDateRadioMinutes!!.isChecked = true
                customDateRadioMinutes!!.setTypeface(null, Typeface.BOLD)
                customDateRadioHour!!.setTypeface(null, Typeface.NORMAL)
                customDateRadioDay!!.setTypeface(null, Typeface.NORMAL)
                customDateSelectTime!!.maxValue = 59
                customDateSelectTime!!.minValue = 1
                customDateSelectTime!!.value = customTime
            }
            2 -> {
                //自定义：时
                customDateRadioHour!!.isSelected = true
                customDateRadioHour!!.isChecked = true
                customDateRadioMinutes!!.setTypeface(null, Typeface.NORMAL)
                customDateRadioHour!!.setTypeface(null, Typeface.BOLD)
                customDateRadioDay!!.setTypeface(null, Typeface.NORMAL)
                customDateSelectTime!!.maxValue = 23
                customDateSelectTime!!.minValue = 1
                customDateSelectTime!!.value = customTime
            }
            3 -> {
                //自定义：日
                customDateRadioDay!!.isSelected = true
                customDateRadioDay!!.isChecked = true
                customDateRadioMinutes!!.setTypeface(null, Typeface.NORMAL)
                customDateRadioHour!!.setTypeface(null, Typeface.NORMAL)
                customDateRadioDay!!.setTypeface(null, Typeface.BOLD)
                customDateSelectTime!!.maxValue = 365
                customDateSelectTime!!.minValue = 1
                customDateSelectTime!!.value = customTime
            }
        }

        // Registered after the initial isChecked above, so the preselection does not fire this
        // listener and customTime is not overwritten with 1.
        customDateRadioGroup!!.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.tgto_rhkkw-> {
                    // The typeface arguments are Typeface constants, 1 being BOLD and 0 NORMAL, so
                    // only the chosen unit is bold.
                    initNumberPicker(true,false,false,1,0,0,59)
                }
                R.id.ujghv-> {
                    initNumberPicker(false,true,false,0,1,0,23)
                }
                R.id.priyjm_cojqq-> {
                    initNumberPicker(false,false,true,0,0,1,365)
                }
            }
        }
    }

    /**
     * Marks exactly one unit as selected and bold, then resets the picker to 1..maxValue; for
     * example, switching to days after picking 30 minutes gives range 1–365 showing 1.
     */
    private fun initNumberPicker(
        min_isSelected: Boolean,
        hours_isSelected: Boolean,
        day_isSelected: Boolean,
        min_setTypeface: Int,
        hours_setTypeface: Int,
        day_setTypeface: Int,
        maxValue: Int
    ) {
        findViewById<RadioButton>(R.id.tgto_rhkkw).isSelected = min_isSelected
        findViewById<RadioButton>(R.id.ujghv).isSelected = hours_isSelected
        findViewById<RadioButton>(R.id.priyjm_cojqq).isSelected = day_isSelected

        findViewById<RadioButton>(R.id.tgto_rhkkw).setTypeface(null, min_setTypeface)
        findViewById<RadioButton>(R.id.ujghv).setTypeface(null, hours_setTypeface)
        findViewById<RadioButton>(R.id.priyjm_cojqq).setTypeface(null, day_setTypeface)

        customDateSelectTime!!.maxValue = maxValue
        customDateSelectTime!!.minValue = 1
        // Resetting to 1 on every switch means an amount picked under one unit never carries over
        // to another.
        customDateSelectTime!!.value = 1
    }

    /**
     * interface弹框点击回调接口的声明
     */

    interface OnSelectButtonListener {
        fun sure(type: Int, time: Int)
        fun cancel()
    }

    /**
     * 设置弹窗点击回调监听的方法
     *
     */
    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.dxrv -> {
                    // A listener must be set before cancel is tapped, since !! throws
                    // NullPointerException when it is null.
                    listener!!.cancel()
                    dismiss()
                }
                R.id.ktiw_donzsc -> {
                    if (listener != null) {
                        // isSelected, not isChecked, decides the type; for example, opening with
                        // customType 2 and customTime 5 and confirming untouched calls sure(2, 5).
                        if (findViewById<RadioButton>(R.id.tgto_rhkkw).isSelected){
                            listener!!.sure(1, customDateSelectTime!!.value)
                        }else if (findViewById<RadioButton>(R.id.ujghv).isSelected){
                            listener!!.sure(2, customDateSelectTime!!.value)
                        }else if (findViewById<RadioButton>(R.id.priyjm_cojqq).isSelected){
                            listener!!.sure(3, customDateSelectTime!!.value)
                        }
                    }
                    // Dismisses even when no listener is set or no unit is selected, and then the
                    // choice is dropped.
                    dismiss()
                }
            }
        }
    }
}
