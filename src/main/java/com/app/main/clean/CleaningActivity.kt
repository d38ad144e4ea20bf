/*
 * Runs the in-progress cleaning screen: initData animates a counter over 3500 ms toward a number
 * from getRandom(400, 600) with an MB suffix. After the same 3500 ms it requests a rewarded ad,
 * whose callback opens CleanDoneActivity and finishes this screen.
 */
package com.app.main.clean

import android.os.Bundle
import android.os.Handler

import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.weather.utils.StatusBarHelper
import com.umeng.analytics.MobclickAgent
import com.app.ext.getRandom
import com.app.ext.loadReward

import kotlinx.android.synthetic.main.tnukwfg_fpmu_zgbaqs.*
import org.jetbrains.anko.internals.AnkoInternals

class CleaningActivity : BaseActivity2() {
/**
 * Only read in initData, where true logs the bdcs_course analytics event.
 */
var ifFromGuidePage = false
    val handler=Handler()
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, hnvtbu)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initData() {
        if(ifFromGuidePage) MobclickAgent.onEvent(this,"bdcs_course")
        cemmj.setDuration(3500)
        cemmj.setNumberString("${getRandom(400,600)}","0")
        cemmj.setPostfixString("MB")
        // After the counter animation, show a rewarded ad and then open the result page
        handler.postDelayed({
            loadReward(this) {
                // Finishing here removes the cleaning screen so the user cannot go back to it.
                AnkoInternals.internalStartActivity(this, CleanDoneActivity::class.java, arrayOf())
                finish()
            }

        },3500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pending ad request so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun setLayoutId(): Int = R.layout.tnukwfg_fpmu_zgbaqs

}
