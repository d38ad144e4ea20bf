/*
 * Base dialog on BaseDialogStyle. onCreate sets the subclass layout, clears the window background
 * and sets the width to a fraction of the screen, then calls init. Optional enter and exit
 * animators start in onStart and dismiss.
 */
package com.app.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.welmeno.bus.arrival.R

abstract class BaseDialog(val mcontext: Context) : Dialog(mcontext, R.style.BaseDialogStyle) {

    abstract fun getContentViewId(): Int

    abstract fun init()

    abstract fun setEnterAnim(): AnimatorSet?

    abstract fun setExitAnim(): AnimatorSet?

    abstract fun setWidthScale(): Float

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attr = it.attributes
            // E.g. a 1080 px wide screen with scale 0.8 gives 864 px; height keeps the window's
            // default.
            attr.width = (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt()
            it.attributes = attr
        }
        init()
    }

    override fun onStart() {
        super.onStart()
        setEnterAnim()?.start()
    }

    override fun dismiss() {
        // super.dismiss follows immediately; the animator is started but not awaited.
        setExitAnim()?.start()
        super.dismiss()
    }
}
