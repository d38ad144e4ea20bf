package com.selrorio.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.welmeno.bus.arrival.R
import com.app.ext.loadNative
import java.util.Timer

/**
 * Shows a non-cancelable confirmation dialog whose only way out is one of its three buttons. The
 * wtwzba_bjbbln button calls the listener's sure before dismissing, while xubzrpq and ywrxf just
 * dismiss. initView wires the buttons and then requests a native view once, with timer1 marking
 * that the request was made. Every dismissal cancels and clears timer1.
 */
class ConfirmDialog(var mcontext: Activity?) : Dialog(mcontext!!, R.style.shzalup_cpdipep) {
    var listener: OnSelectButtonListener? = null
    private var timer1: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xamxigc_dtwa_ejgkff)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window = window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.ywrxf).setOnClickListener(mClickListener())
        findViewById<View>(R.id.xubzrpq).setOnClickListener(mClickListener())
        findViewById<View>(R.id.wtwzba_bjbbln).setOnClickListener(mClickListener())
        loadATNative()
    }

    private fun loadATNative() {
        // Later calls are skipped while timer1 is non-null; with a null mcontext the timer is
        // still set, so no load happens for this dialog.
        if (timer1 == null) {
            timer1 = Timer()
            if (mcontext != null) {
                val nativeView = findViewById<FrameLayout>(R.id.gticxff_lewyfj)
                mcontext!!.loadNative(nativeView)
            }
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    private inner class mClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val vId = v.id
            if (vId == R.id.wtwzba_bjbbln) {
                // sure runs before dismiss, so the callback fires while the dialog is still
                // showing.
                listener?.sure()
                timer1?.cancel()
                timer1 = null
                dismiss()
            } else if (vId == R.id.xubzrpq || vId == R.id.ywrxf) {
                timer1?.cancel()
                timer1 = null
                dismiss()
            }
        }
    }

    interface OnSelectButtonListener {
        fun sure()
    }
}
