/*
 * Shows a dialog that asks the user to confirm withdrawing consent to the privacy policy and user
 * agreement. It fills in BaseDialog's hooks for the layout, a 0.8 width scale and no enter or exit
 * animation. init loads a native view into a frame and builds the notice text, with the app name
 * inserted three times. It also binds two buttons: confirm calls the registered OnClickListen and
 * then dismisses, while cancel only dismisses.
 */
package com.app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.app.ext.click
import com.app.ext.loadNative
import com.welmeno.bus.arrival.R
import com.weather.utils.SpanTextBuilder

class ConfirmDialog(val activity: Activity) : BaseDialog(activity) {

    var onClickListen:OnClickListen? = null

    override fun getContentViewId(): Int {
        return R.layout.uizlw_huxbheu_zoin
    }

    override fun init() {
        val gdtLayout = findViewById<FrameLayout>(R.id.gticxff_lewyfj)
        activity.loadNative(gdtLayout,1)

        findViewById<TextView>(R.id.fxnqmos_bxjm).click {
            // If no listener was set through setSureListen or the public field, confirm only
            // closes the dialog.
            onClickListen?.onClickSure()
            dismiss()
        }
        findViewById<TextView>(R.id.xivm_bieiij).click {
            dismiss()
        }

        // The notice is joined from fixed Chinese text and the app_name resource, so the app's
        // name appears in all three places.
        SpanTextBuilder.with(findViewById<TextView>(R.id.wwiun_ifbam))
            .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
        .append(getContext().getString(R.string.app_name))
            .append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(getContext().getString(R.string.app_name))
            .append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(getContext().getString(R.string.app_name))
            .append("的服务。确定撤销?")
            .create()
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

    fun setSureListen(listen:OnClickListen){
        onClickListen = listen
    }

    interface OnClickListen{
        fun onClickSure()
    }
}
