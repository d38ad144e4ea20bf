/*
 * Confirmation dialog with two text views: one only dismisses, and the other calls the registered
 * listener's delete and then dismisses.
 */
package com.gartavia.ledger

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.app.dialog.BaseDialog
import com.welmeno.bus.arrival.R
import com.app.ext.loadNative

class DeleteConfirmDialog(private val activity: Activity) : BaseDialog(activity) {

    /**
     * Stays null until setOnDeleteClickListence is called; while null, confirming only closes the
     * dialog.
     */
    var lisenter: OnDeleteClickListence? = null

    override fun init() {
        loadNative(activity, findViewById<FrameLayout>(R.id.dbzdp_oixqwu), 1)
        findViewById<TextView>(R.id.xivm_bieiij).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.hlytf_fwpr).setOnClickListener {
            // The listener runs before dismiss, so its delete sees the dialog still open.
            lisenter?.delete()
            dismiss()
        }
    }

    fun setOnDeleteClickListence(onDeleteClickListence: OnDeleteClickListence) {
        lisenter = onDeleteClickListence
    }

    interface OnDeleteClickListence {
        fun delete()
    }

    override fun getContentViewId(): Int = R.layout.wytl_lero_opgfgs
    override fun setExitAnim(): Nothing? = null
    override fun setEnterAnim(): Nothing? = null
    override fun setWidthScale(): Float = 0.8f
}
