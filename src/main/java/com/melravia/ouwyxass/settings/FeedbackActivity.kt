/*
 * Collects a feedback message and an 11-character contact number, lets the user pick a category
 * from a radio group, and submits them as a FeedbackRequest through the injected
 * FeedbackViewModel. The intent extra "jubao_type" picks the page title, and when it is 11 also
 * calls loadNative into lbmnxe_qhyw. After submission, control returns through startObserve, which
 * shows the emitted message and closes the screen. A separate contact dialog copies a fixed string
 * to the clipboard.
 */
package com.melravia.ouwyxass.settings

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import com.app.main.base.BaseActivity
import com.welmeno.bus.arrival.R
import com.zalvelia.plsiowux.FeedbackRequest
import com.ixrefen.viewmodel.FeedbackViewModel
import com.weather.utils.AppInfo
import com.weather.utils.DeviceUtil
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.weather.utils.StringUtils
import com.weather.utils.ToastUtils
import com.app.ext.loadNative

import kotlinx.android.synthetic.main.miibs_xsuz.*
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivity : BaseActivity<FeedbackViewModel>() {
    override fun setLayoutId() = R.layout.miibs_xsuz
    /**
     * Created on the first showContact call and reused on later calls.
     */
    private var mDialog: Dialog? = null
    /**
     * Starts at 1 to match the first radio option; the radio listener sets it to 1, 2, 3 or 99,
     * and that value is sent unchanged in the request.
     */
    private var feedbackType = 1//反馈类型
    override fun onPause() {
        // These two flags are written on every pause, before the superclass handles the pause.
        SpUtils.set("isFirst", true)
        SpUtils.set("isDisplayNative", true)
        super.onPause()
    }
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, hnvtbu)
        StatusBarHelper.darkMode(this)
        if (intent !=null) {
            // Defaults to 0 when the extra is absent, so only an explicit 11 takes the report
            // branch.
            val type = intent.getIntExtra("jubao_type", 0)
            if (type == 11) {
                vdvecjo_unckeni.text = "投诉举报"
                loadNative(lbmnxe_qhyw)
            } else {
                vdvecjo_unckeni.text = "意见反馈"
            }
        }

        vdvecjo_unckeni.setTextColor(Color.parseColor("#333436"))
        phbn.setOnClickListener { finish() }


        qihigql_ulsdy.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val length = qihigql_ulsdy.text.length
                // Runs on every text change, so while the length stays at or above 200 the toast
                // repeats with each edit. Nothing here cuts the input short.
                if (length >= 200) {
                    ToastUtils.showShort("已达到最大输入限制")
                }
            }
        })
        bkdmtmw.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Each branch records the category code and colours the chosen label with mstg_pgjv and
        // the other three labels with mrfm, so exactly one label is highlighted.
        gcwz_ksoald.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.hsjm_zdvc->{
                    feedbackType = 1
                    tcuwv_nnpaqo.textColor = resources.getColor(R.color.mstg_pgjv)
                    vwnerv.textColor = resources.getColor(R.color.mrfm)
                    stqxrb_gvkb.textColor = resources.getColor(R.color.mrfm)
                    ftcbsq.textColor = resources.getColor(R.color.mrfm)
                }
                R.id.mjnijw_ffayom->{
                    feedbackType = 2
                    tcuwv_nnpaqo.textColor = resources.getColor(R.color.mrfm)
                    vwnerv.textColor = resources.getColor(R.color.mstg_pgjv)
                    stqxrb_gvkb.textColor = resources.getColor(R.color.mrfm)
                    ftcbsq.textColor = resources.getColor(R.color.mrfm)
                }
                R.id.fnvtix_isjmw->{
                    feedbackType = 3
                    tcuwv_nnpaqo.textColor = resources.getColor(R.color.mrfm)
                    vwnerv.textColor = resources.getColor(R.color.mrfm)
                    stqxrb_gvkb.textColor = resources.getColor(R.color.mstg_pgjv)
                    ftcbsq.textColor = resources.getColor(R.color.mrfm)
                }
                R.id.tefcuw_odopqw->{
                    feedbackType = 99
                    tcuwv_nnpaqo.textColor = resources.getColor(R.color.mrfm)
                    vwnerv.textColor = resources.getColor(R.color.mrfm)
                    stqxrb_gvkb.textColor = resources.getColor(R.color.mrfm)
                    ftcbsq.textColor = resources.getColor(R.color.mstg_pgjv)
                }
            }
        }

        phbn.setImageResource(R.mipmap.npgjfx_lqdc)
        phbn.setOnClickListener {
            finish()
        }
        awfbiwu.setOnClickListener {

            //对反馈内容进行非空校验
            if (bkdmtmw.text.toString().length != 11) {
                ToastUtils.showShort("请输入正确的手机号码")
                return@setOnClickListener
            }
            // Trimming removes every character at or below the space character, so input made only
            // of spaces, tabs or newlines counts as empty.
            if (StringUtils.isEmpty(qihigql_ulsdy.text.toString().trim { it <= ' ' })){
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener
            }else if(StringUtils.isEmpty(bkdmtmw.text.toString().trim { it <= ' ' })){
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener
            }
            if (bkdmtmw.text.toString().length != 11){
                ToastUtils.showShort("反馈内容或者联系人不能为空")
                return@setOnClickListener
            }
            // Content and contact are stored in the same trimmed form that was validated,
            // alongside the app version name and device id.
            val feedbackRequest = FeedbackRequest()
            //APP来源
            feedbackRequest.appSource = "gjssdz"
            //APP版本号
            feedbackRequest.appVersion = AppInfo.getAppVersionName()
            //设备唯一标识
            feedbackRequest.deviceId = DeviceUtil.getUniqueDeviceId()
            //反馈内容
            feedbackRequest.content = qihigql_ulsdy.text.toString().trim { it <= ' ' }
            //联系方式
            feedbackRequest.contactInformation = bkdmtmw.text.toString().trim { it <= ' ' }
            //反馈类型
            feedbackRequest.feedbackType = feedbackType

            // The reply does not return here; it arrives through the feedback LiveData observed in
            // startObserve.
            mViewModel.getFeedback(feedbackRequest)
        }
        dkqxnfz_wkyvih.setOnClickListener { showContact() }

    }

    override fun initData() {}

    override fun initVM(): FeedbackViewModel = getViewModel<FeedbackViewModel>()
    override fun startObserve() {
        // Every value emitted is shown as a toast and then finishes the activity, whatever the
        // message says.
        mViewModel.feedback.observe(this, {
            ToastUtils.showShort(it)
            finish()
        })
    }

    private fun showContact() {
        // Only the Dialog object is reused; the content view and click listeners below are set
        // again on each call, replacing the earlier ones.
        if (mDialog == null) {
            mDialog = Dialog(this, R.style.rcai)
        }

        mDialog!!.setContentView(R.layout.wgxz_vpkwd_cjxui)
        mDialog!!.findViewById<View>(R.id.lriawx).setOnClickListener { mDialog!!.dismiss() }
        mDialog!!.findViewById<View>(R.id.brpucza_yojoi)
            .setOnClickListener {
                //获取剪贴板管理器：
                val cm: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val mClipData: ClipData = ClipData.newPlainText("Label", "123456789")
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData)
                // Uses the application context, so the toast does not depend on the dialog or
                // activity still being shown.
                Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
            }
        // Tapping outside the dialog closes it, just as the lriawx view does.
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.show()
    }

}
