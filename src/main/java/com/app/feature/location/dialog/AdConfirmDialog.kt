/*
 * Shows a confirmation dialog with a native ad slot and two text buttons. Both buttons start an
 * interstitial load through loadInter and then dismiss the dialog. Only the confirm button first
 * notifies the OnSelectListener through sure(). Every ad call casts tcontext to Activity, so the
 * dialog must be created with an Activity context.
 */
package com.app.feature.location.dialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.welmeno.bus.arrival.R
import com.app.dialog.BaseDialog
import com.app.ext.loadInter
import com.app.ext.loadNative

class AdConfirmDialog(context: Context) : BaseDialog(context) {

    var listener: OnSelectListener? = null
    private val contentViewId = R.layout.slicka_wngq_jttdcjm
    var tcontext: Context? = context

    /**
     * The casts throw ClassCastException if the dialog was built from a context that is not an
     * Activity, such as the application context.
     */
    override fun init() {
        loadNative(
            tcontext as Activity,
            findViewById<FrameLayout>(R.id.gticxff_lewyfj),
            1
        )
        findViewById<TextView>(R.id.jplfxo).setOnClickListener {
            listener?.sure()
            loadInter(tcontext as Activity) {

            }
            dismiss()
        }
        findViewById<TextView>(R.id.bygx_jfqceh).setOnClickListener {
            loadInter(tcontext as Activity) {

            }
            dismiss()
        }
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun setEnterAnim(): android.animation.AnimatorSet? {
        return null
    }

    override fun setExitAnim(): android.animation.AnimatorSet? {
        return null
    }

    fun setOnSelectButtonListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    interface OnSelectListener {
        fun sure()
    }
}
