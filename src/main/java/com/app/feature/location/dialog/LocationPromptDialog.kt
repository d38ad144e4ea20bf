/*
 * Asks the user about location in a dialog fragment that has a native ad slot and three tappable
 * views. The close icon and one text button report cancel, and the other text button reports
 * confirm, all through OnLocationDialogClickListener. Every click also dismisses with
 * dismissAllowingStateLoss, so a click after the activity has saved its state does not throw. The
 * listener is a plain nullable property and is only notified if it is set before the click.
 */
package com.app.feature.location.dialog

import android.app.ActionBar
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welmeno.bus.arrival.R
import com.weather.utils.DensityUtils
import com.app.ext.loadNative

class LocationPromptDialog : BaseDialogFragment() {

    var onLocationDialogClickListener: OnLocationDialogClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.jpcmtnh_owldeh_vmlbex
    }

    /**
     * Window sizing runs in onStart, after the dialog window exists. The second width assignment
     * wins, so the window is 300dp wide and its height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val attr = it.attributes
            attr?.let {
                it.height = ActionBar.LayoutParams.WRAP_CONTENT
                it.width = DensityUtils.dp2px(285f)
                it.width = DensityUtils.dp2px(300f)
                dialog?.window?.attributes = it
            }
        }
    }

    override fun initWidget() {
        super.initWidget()
        requireView().findViewById<ImageView>(R.id.jjklufj).setOnClickListener {
            dismissAllowingStateLoss()
            onLocationDialogClickListener?.onLocationDialogCancel()
        }
        requireView().findViewById<TextView>(R.id.qrqk).setOnClickListener {
            onLocationDialogClickListener?.onLocationDialogConfirm()
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.kmbey).setOnClickListener {
            dismissAllowingStateLoss()
            onLocationDialogClickListener?.onLocationDialogCancel()
        }
        loadNative(
            requireActivity(),
            requireView().findViewById<FrameLayout>(R.id.xdgse_vewyw),
            1
        )
    }

    interface OnLocationDialogClickListener {
        fun onLocationDialogCancel()
        fun onLocationDialogConfirm()
    }
}
