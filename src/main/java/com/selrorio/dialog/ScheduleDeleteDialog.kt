package com.selrorio.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welmeno.bus.arrival.R
import com.app.ext.loadNative
import java.util.Timer

/**
 * Asks the user to confirm deleting a schedule in a non-cancelable dialog. When isRepeat is true
 * it shows an extra text and row and keeps the lgtx submit button disabled until the pudmza
 * checkbox is checked; otherwise those are hidden and submit starts enabled. dpuago and irsxxlx
 * dismiss, while lgtx calls the listener's sure and then dismisses. A native view is requested
 * once, first thing in initView, with timer1 marking the request.
 */
class ScheduleDeleteDialog(var mcontext: Activity?, private val isRepeat: Boolean = false) :
    Dialog(mcontext!!, R.style.shzalup_cpdipep) {
    var listener: OnSelectButtonListener? = null
    private var scheduleDeleteTipSwitch: CheckBox? = null
    private var scheduleDeleteSubmit: TextView? = null
    private var timer1: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qelqhzd_rukoj_sdvjp)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        initView()
    }

    private fun loadATNative() {
        // A non-null timer1 means the load already ran; mcontext!! throws if the activity
        // reference has been set to null.
        if (timer1 == null) {
            timer1 = Timer()
            val nativeView = findViewById<FrameLayout>(R.id.gticxff_lewyfj)
            mcontext!!.loadNative(nativeView)
        }
    }

    private fun initView() {
        loadATNative()
        scheduleDeleteTipSwitch = findViewById(R.id.pudmza)
        scheduleDeleteSubmit = findViewById(R.id.lgtx)
        findViewById<View>(R.id.irsxxlx).setOnClickListener(mClickListener())
        findViewById<View>(R.id.dpuago).setOnClickListener(mClickListener())
        findViewById<View>(R.id.lgtx).setOnClickListener(mClickListener())
        if (isRepeat) {
            findViewById<TextView>(R.id.rjkm_kvuuuc).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.omuwbks_xdccj).visibility = View.VISIBLE
            scheduleDeleteSubmit?.isEnabled = false
        } else {
            findViewById<TextView>(R.id.rjkm_kvuuuc).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.omuwbks_xdccj).visibility = View.GONE
            scheduleDeleteSubmit?.isEnabled = true
        }
        // Example: with isRepeat true the submit button starts disabled. Checking the box (tag
        // true) enables it, and unchecking disables it again.
        scheduleDeleteTipSwitch?.setOnCheckedChangeListener { _: CompoundButton?, tag: Boolean -> findViewById<TextView>(R.id.lgtx).isEnabled = tag }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    private inner class mClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val vId = v.id
            if (vId == R.id.dpuago || vId == R.id.irsxxlx) {
                timer1?.cancel()
                timer1 = null
                dismiss()
            } else if (vId == R.id.lgtx && listener != null) {
                if (isRepeat) {
                    listener!!.sure()
                    timer1?.cancel()
                    timer1 = null
                    dismiss()
                } else {
                    listener!!.sure()
                    timer1?.cancel()
                    timer1 = null
                    dismiss()
                }
            }
        }
    }

    interface OnSelectButtonListener {
        fun sure()
    }
}
