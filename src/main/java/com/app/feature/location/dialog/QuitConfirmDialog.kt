/*
 * Shows a quit confirmation dialog with a native ad slot, a close icon and a confirm button, and
 * reports both through OnSelectQuitListener. The close icon calls close() and then dismisses the
 * dialog. The confirm button only calls sure() and leaves the dialog open. The ad load casts
 * tcontext to Activity, so the dialog needs an Activity context.
 */
package com.app.feature.location.dialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welmeno.bus.arrival.R
import com.app.dialog.BaseDialog
import com.app.ext.loadNative

class QuitConfirmDialog(context: Context) : BaseDialog(context) {

    var listener: OnSelectQuitListener? = null
    private val contentViewId = R.layout.sqtqg_baontg_qimfd
    var tcontext: Context? = context

    override fun init() {
        loadNative(
            tcontext as Activity,
            findViewById<FrameLayout>(R.id.gticxff_lewyfj),
            1
        )
        findViewById<ImageView>(R.id.ckhdwe_ezussim).setOnClickListener {
            listener?.close()
            dismiss()
        }
        // Nothing is dismissed here, so the dialog stays showing after sure() unless something
        // else closes it.
        findViewById<TextView>(R.id.xxmavjm_dlaio).setOnClickListener {
            listener?.sure()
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

    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    interface OnSelectQuitListener {
        fun sure()
        fun close()
    }
}
