/*
 * Shows a centered, non-cancellable confirmation dialog whose title wording and callbacks depend
 * on iSign, plus a native-ad slot filled once through the activity's loadNative. onCreate sets up
 * the window, then initView picks the title text for iSign, wires both buttons to a shared click
 * handler and ties the confirm button's enabled state to a checkbox. Both buttons hand iSign back
 * to the listener, clear timer1 and dismiss, but only when a listener has been set.
 */
package com.selrorio.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import com.welmeno.bus.arrival.R
import com.app.ext.loadNative

import java.util.Timer

class MarkAllDialog
(private var context: Activity, private val iSign: Boolean) :
    Dialog(context, R.style.shzalup_cpdipep) {

    var listener: OnSelectButtonListener? =null

    //广告初始化
    private var timer1: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nhsdo_ugfovha)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val window: Window = window!!
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER //中间显示
        initView()
        loadATNative()
    }

    /**
     * 加载原生广告
     */
    private fun loadATNative() {
        if (timer1 == null) {
            timer1 = Timer()
            val native: FrameLayout = findViewById(R.id.wckfpqx)
            context.loadNative(native)
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        findViewById<View>(R.id.zehz_chajxex).setOnClickListener( mClickListener())
        findViewById<View>(R.id.qmalbk).setOnClickListener( mClickListener())

        // iSign true shows the wording for cancelling the all-marked state; false shows the
        // wording for marking all as done.
        if (iSign) {
            findViewById<TextView>(R.id.sciv_skgra).setText("取消全部标记完成")
        } else {
            findViewById<TextView>(R.id.sciv_skgra).setText("全部标记完成")
        }
        val checkBox = findViewById<CheckBox>(R.id.sxgx)
        // findViewById returns null when the layout has no R.id.sxgx, and then qmalbk keeps
        // whatever enabled state the layout gives it.
        if (checkBox != null) {
            // Each toggle copies the checked state onto qmalbk's enabled flag; before the first
            // toggle, its enabled state comes from the layout.
            checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                findViewById<TextView>(R.id.qmalbk).isEnabled = isChecked
            }
        }
    }

    /**
     * interface弹框点击回调接口的声明
     */
    interface OnSelectButtonListener {
        fun sure(iSign: Boolean)
        fun cancel(iSign: Boolean)
    }

    /**
     * 设置弹窗点击回调监听的方法
     *
     */
    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    private inner class mClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.zehz_chajxex -> {
                    // With no listener set, neither button does anything, not even dismiss, and
                    // outside touches and back are disabled too.
                    if (listener != null) {
                        listener!!.cancel(iSign)
                        if (timer1 != null) {
                            timer1!!.cancel()
                        }
                        timer1 = null
                        dismiss()
                    }
                }
                R.id.qmalbk -> {
                    if (listener != null) {
                        listener!!.sure(iSign)
                        if (timer1 != null) {
                            timer1!!.cancel()
                        }
                        timer1 = null
                        dismiss()
                    }
                }
            }
        }
    }
}
