/*
 * Shows a consent dialog at splash that cannot be closed by touching outside, with links to the
 * privacy policy and user agreement, and reports the user's choice through AgreementCallBack.
 * showAgreementDialog creates it, attaches the callback and owner activity, then shows it.
 * onCreate sizes the window and calls initView, which wires the links to Helper and the two
 * buttons to the callback. The back key finishes the owner activity instead of closing the dialog.
 */
package com.welmeno.bus.arrival.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.melravia.main.web.WebPageLauncher
import com.welmeno.bus.arrival.R
import com.lorretec.utils.PlateMmkvUtils
import com.weather.utils.SpanTextBuilder
import com.umeng.analytics.MobclickAgent

class SplashAgreementDialog : Dialog {
    /**
     * Receives the user's choice: onAgree runs just before the dialog dismisses itself, while
     * onDelay leaves the dialog open.
     */
    interface AgreementCallBack {
        fun onAgree()
        fun onDelay()
    }

    /**
     * Stays null until setCallBack is called, and both button listeners dereference it with !!, so
     * it must be set before the user taps a button.
     */
    private var mCallBack: AgreementCallBack? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    fun setCallBack(callBack: AgreementCallBack?) {
        mCallBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.qnnpjq_npzckzg_rryhmn)
        setCanceledOnTouchOutside(false)
        // The transparent window background lets the layout draw its own shape, and full width
        // with wrap-content height sizes the dialog to its content.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        initView()
    }

    private fun initView() {
        // This same ImageView is also the agree button wired at the end of initView.
        Glide.with(context).load(R.mipmap.jsgff_kyglksr_ojxmt).into(findViewById<ImageView>(R.id.vkchuy_fmosl))
        findViewById<TextView>(R.id.vdvecjo_unckeni).text = ("欢迎使用${context.getString(R.string.app_name)}")
        val pdContent = findViewById<TextView>(R.id.nmwovla)
        // A transparent highlight means tapping a link leaves no colored block behind the text.
        pdContent.highlightColor = Color.TRANSPARENT

        // Builds one text from plain and linked parts; each link span draws itself blue and
        // underlined in updateDrawState, and its click is handled by Helper.
        SpanTextBuilder.with(findViewById(R.id.nmwovla)).append("在您使用我们产品前，请仔细阅读").append("《隐私政策》")
            .setForegroundColor(Color.parseColor("#298EE7")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Helper.showPrivacy(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#298EE7") // 设置字体颜色
                    ds.isUnderlineText = true
                }
            }).append("和").append("《用户服务协议》").setForegroundColor(Color.parseColor("#298EE7"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Helper.showAgreement(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#298EE7") // 设置字体颜色
                    ds.isUnderlineText = true
                }
            })
            .append("全部条款。您同意隐私政策仅代表您已了解应用提供的功能。无须个人信息，即可使用基本功能服务。").create()

        // The delay button only notifies the callback and does not close the dialog, so closing is
        // left to the callback.
        findViewById<TextView>(R.id.xivm_bieiij).setOnClickListener {
            mCallBack!!.onDelay()
        }
        // Agree notifies the callback first and only then dismisses the dialog.
        findViewById<ImageView>(R.id.vkchuy_fmosl).setOnClickListener {
            mCallBack!!.onAgree()
            dismiss()
        }
    }

    /**
     * Both methods log an analytics event, store agreementDialogIsClick as true through
     * PlateMmkvUtils, and then open the matching web page.
     */
    object Helper {
        fun showAgreement(context: Context) {
            MobclickAgent.onEvent(context, "yhxy")
            PlateMmkvUtils.set("agreementDialogIsClick", true)
            WebPageLauncher.showWeb(context, "user_agreement", "用户协议", 1)
        }

        fun showPrivacy(context: Context) {
            MobclickAgent.onEvent(context, "ysxy")
            PlateMmkvUtils.set("agreementDialogIsClick", true)
            WebPageLauncher.showWeb(context, "privacy_agreement", "隐私协议", 1)
        }
    }

    /**
     * Returns true for every key, so no key reaches the default handling. Back finishes the owner
     * activity, or does nothing when no owner is set, so back never closes the dialog itself.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true
    }

    companion object {
        /**
         * A null activity means no dialog is created and nothing is shown. Otherwise the activity
         * becomes the owner that onKeyDown finishes on back.
         */
        fun showAgreementDialog(activity: Activity?, callBack: AgreementCallBack?) {
            var dialog: SplashAgreementDialog? = null
            if (activity != null) {
                dialog = SplashAgreementDialog(activity)
            }
            if (dialog != null) {
                dialog.setCallBack(callBack)
                dialog.setOwnerActivity(activity!!)
                dialog.show()
            }

        }
    }
}
