/*
 * Dialog that hosts a native ad and reports every dismissal to an optional listener. init wires
 * the close icon and loads the ad only when both BasisTask switches are on. Otherwise it dismisses
 * at once, so the listener still fires.
 */
package com.app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorretec.basis.BasisTask
import com.welmeno.bus.arrival.R
import com.app.ext.loadNative

class NativeAdDialog(mcontext: Context) : BaseDialog(mcontext) {
    private var mListener: DismissListener? = null
    override fun getContentViewId(): Int {
        return R.layout.onpab_kiafx_jyhgd
    }

    override fun init() {
        findViewById<ImageView>(R.id.ckhdwe_ezussim).setOnClickListener { v: View? -> this.dismiss() }
        if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
            val flNativeAdLoad = findViewById<FrameLayout>(R.id.lbmnxe_qhyw)
            //Native Ads
            loadNative(this.mcontext as Activity, flNativeAdLoad, 1)
        } else {
            this.dismiss()
        }
    }

    interface DismissListener {
        fun onDismiss()
    }

    fun setDismissListener(listener: DismissListener) {
        this.mListener = listener
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * Because dismiss is overridden, the close icon, the switches-off path and any outside dismiss
     * call all pass through the listener, which runs before the base dismiss.
     */
    override fun dismiss() {
        if (mListener != null) mListener!!.onDismiss()
        super.dismiss()
    }
}
