/*
 * Shows a centered dialog that neither outside touches nor the back key can close, holding a
 * native-ad slot and two buttons. onCreate inflates the layout and locks cancellation. It then
 * wires both buttons to one shared click handler and hands the R.id.jpte FrameLayout to the
 * activity's loadNative. timer1 marks that the ad has been requested, and either button cancels
 * and clears it before dismissing. R.id.cnymkqg_iuteas first calls listener.sure() when a listener
 * is set, while R.id.apfgfwr only closes.
 */
package com.selrorio.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout

import com.welmeno.bus.arrival.R
import com.app.ext.loadNative

import java.util.Timer

class ConfirmAdDialog
(private var context: Activity) : Dialog(context, R.style.shzalup_cpdipep) {
    // Optional; when it is null the confirm button still clears timer1 and dismisses, just without
    // a callback.
    var listener: OnSelectButtonListener? =null

    //广告初始化
    private var timer1: Timer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mppmizs_ahvg)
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
        // A non-null timer1 means the ad was already requested, so a repeated call loads nothing.
        if (timer1 == null) {
            timer1 = Timer()
            val native: FrameLayout = findViewById(R.id.jpte)
            context.loadNative(native)
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        findViewById<View>(R.id.apfgfwr).setOnClickListener( mClickListener())
        findViewById<View>(R.id.cnymkqg_iuteas).setOnClickListener( mClickListener())
    }

    /**
     * interface弹框点击回调接口的声明
     */
    interface OnSelectButtonListener {
        fun sure()
    }

    /**
     * 设置弹窗点击回调监听的方法
     *
     */
    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }

    // Each button gets its own instance, and onClick tells them apart only by view id.
    private inner class mClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.apfgfwr -> {
                    if (timer1 != null) {
                        timer1!!.cancel()
                    }
                    timer1 = null
                    dismiss()
                }
                R.id.cnymkqg_iuteas -> {
                    if (listener != null) {
                        listener!!.sure()
                    }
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
