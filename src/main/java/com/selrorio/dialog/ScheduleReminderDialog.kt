/*
 * Shows a reminder for one ScheduleEvent at 0.8 width scale with no enter or exit animation,
 * filling BaseDialog's layout, width, animation and init hooks. init requests a native ad, shows
 * the start time and content, and wires two buttons. R.id.mviusuh passes the schedule to
 * AlarmScheduler.setupScheduleClock before closing, while R.id.tsagesp_eoyzi just closes. Both
 * clear timer1, whose non-null value also keeps loadATNative from requesting a second ad.
 */
package com.selrorio.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

import com.renrino.app.schedule.model.ScheduleEvent
import com.app.main.schedule.utils.AlarmScheduler
import com.welmeno.bus.arrival.R
import com.app.dialog.BaseDialog
import com.app.ext.loadNative

import java.text.DecimalFormat
import java.util.Timer

class ScheduleReminderDialog(context: Context, private var schedule: ScheduleEvent) : BaseDialog(context) {
    private var timer1: Timer? = null
    private var decimalFormat = DecimalFormat("00")

    /**
     * 加载原生广告
     */
    private fun loadATNative() {
        if (timer1 == null) {
            timer1 = Timer()
            val native: FrameLayout = findViewById(R.id.weza)
            (mcontext as Activity).loadNative(native)
        }
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    // closed by back or torn down with its screen: the timer goes too
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer1?.cancel()
        timer1 = null
    }

    override fun getContentViewId(): Int {
        return R.layout.bhdf_zssahc_gfxy;
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun init() {
        loadATNative()
        // The hour is printed as is, while the minute is padded to two digits; for example,
        // beginHour 9 and beginMinute 5 give 9:05.
        findViewById<TextView>(R.id.mrnxaz_ilmtlk).text = "本条开始时间：${schedule.beginHour}:${decimalFormat.format(schedule.beginMinute)}"
        findViewById<TextView>(R.id.altfot_gyqo).text = schedule.content
        findViewById<TextView>(R.id.mviusuh).setOnClickListener {
            // Passes 10 * 60 = 600 and the negated schedule id.
            AlarmScheduler.setupScheduleClock(schedule, 10 * 60, -schedule.id)
            timer1?.let { it1 -> it1.cancel() }
            timer1 = null
            dismiss()
        }
        findViewById<TextView>(R.id.tsagesp_eoyzi).setOnClickListener {
            timer1?.let { it1 -> it1.cancel() }
            timer1 = null
            dismiss()
        }
    }
}
