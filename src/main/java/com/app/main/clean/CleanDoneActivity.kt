/*
 * Shows the completion screen of the cleaning flow: it sets fixed labels, loads a native ad and,
 * one second after setup, requests an interstitial through a Handler that onDestroy clears.
 * Leaving by the back action or the button registered with ClickUtils.doubleClick restarts the
 * home activity as the root of a new task and closes this screen.
 */
package com.app.main.clean

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.melravia.main.HomeTabActivity as MainActivity
import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.StatusBarHelper
import com.app.ext.loadInter
import com.app.ext.loadNative

import kotlinx.android.synthetic.main.adlzkp_hgsqgei_kfdbt.*

class CleanDoneActivity : BaseActivity2() {
    private val handler = Handler()
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, czzdv_vpssra)
        StatusBarHelper.darkMode(this,false)
        handler.postDelayed({
            loadInter(this) {
            }
        },1000)
        loadNative(pkvzwy_iwiyki)
        fasdj_wysgo.text = "清理垃圾完成"
        djxjd_sdrt.text = "清理完成"
        nmnost_iydpyft.text = "养成清理习惯，可以让手机使用更久！"
        ClickUtils.doubleClick(oeiq_wotrmo, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK only takes effect together with NEW_TASK, so the pair drops the whole
            // back stack, including the cleaning screens, before home appears.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        finish()
    }

    override fun initData() {

    }

    override fun onDestroy() {
        // A null token removes every pending callback, so the delayed interstitial request cannot
        // run after this activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    override fun setLayoutId(): Int = R.layout.adlzkp_hgsqgei_kfdbt

}
