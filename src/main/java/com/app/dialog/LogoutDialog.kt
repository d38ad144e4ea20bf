/*
 * Account-cancellation dialog with two stages, chosen by the caller through step. init fills the
 * title, body and confirm-button text for that stage and passes the ad frame to loadNative.
 * Confirm notifies the registered OnClickListen and then closes, while the other button only
 * closes. The listener must be set before the user taps confirm, or that tap only dismisses.
 */
package com.app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView
import com.welmeno.bus.arrival.R
import com.app.ext.click
import com.app.ext.loadNative

class LogoutDialog(val activity: Activity, private var step: Int) : BaseDialog(activity) {
    var onClickListen: OnClickListen? = null
    override fun getContentViewId(): Int {
        return R.layout.nppu_tlquq_ezvf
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

    override fun init() {
        val flNativeAdLoad = findViewById<FrameLayout>(R.id.gticxff_lewyfj)
        //Native Ads
        loadNative(this.activity, flNativeAdLoad, 1)

        // Only step 1 gets the final-confirmation wording. Any other value, including 0 or a
        // negative number, falls through to the first warning text.
        if (step == 1) {
            findViewById<TextView>(R.id.fxnqmos_bxjm).text = "确定"
            findViewById<TextView>(R.id.vdvecjo_unckeni).text = "确认注销"
            findViewById<TextView>(R.id.wwiun_ifbam).text =
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销")
        } else {
            findViewById<TextView>(R.id.fxnqmos_bxjm).text = "注销"
            findViewById<TextView>(R.id.vdvecjo_unckeni).text = "注销提示"
            findViewById<TextView>(R.id.wwiun_ifbam).text =
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }

        // The listener runs before dismiss, so it still sees the dialog showing. With a null
        // listener this tap is a plain close.
        click(findViewById<TextView>(R.id.fxnqmos_bxjm)) {
            onClickListen?.onClickAgree()
            dismiss()
        }

        click(findViewById<TextView>(R.id.xivm_bieiij)) {
            dismiss()
        }
    }

    interface OnClickListen {
        fun onClickAgree()
    }

    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

}
