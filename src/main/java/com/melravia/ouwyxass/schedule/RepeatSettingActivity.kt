/*
 * Lets the user pick a repeat mode for a schedule and returns it to the caller: 0, 1 or 2, each
 * with its own summary label, where 2's label includes the weekday that DateUtils.getWeek gives
 * for the start date. Callers must launch it through actionStart, which stores the starting mode
 * and start date in companion fields that initView reads. The user's choice is written back into
 * repeatState. Confirming sends it back as the repeatSettingState extra with RESULT_OK. Leaving
 * with the mode unchanged just finishes, while a changed mode first asks for confirmation.
 */
package com.melravia.ouwyxass.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.selrorio.dialog.ConfirmAdDialog
import com.cs.bus.realtime.ui.rc.utils.DateUtils
import com.app.main.base.BaseActivity2
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.StatusBarHelper
import com.app.ext.loadFull
import com.app.ext.loadNative
import java.util.Timer

class RepeatSettingActivity : BaseActivity2() {

    /**
     * Created in onResume and cancelled and cleared in onPause, so at most one exists while the
     * screen is in the foreground.
     */
    private var timer: Timer ?= null
    private var quitChangeDialog : ConfirmAdDialog? =null
    companion object{
        /**
         * Holds the selection in progress; it is public and static, so its last value stays
         * readable after the activity closes.
         */
        var repeatState = 0
        /**
         * The mode the screen opened with, used to tell whether leaving would discard a change.
         */
        private var defaultRepeatState = 0
        private var beginYear = 0
        private var beginMonth = 0
        private var beginDay = 0
        /**
         * Starting the activity any other way would reuse stale static values. For example,
         * actionStart(a, 5, 2, y, m, d) opens with option 2 checked, and the result arrives under
         * requestCode 5.
         */
        fun actionStart(activity: Activity, requestCode: Int, repeatState: Int, beginYear: Int, beginMonth: Int, beginDay: Int){
            this.defaultRepeatState = repeatState
            this.repeatState = repeatState
            this.beginYear = beginYear
            this.beginMonth = beginMonth
            this.beginDay = beginDay
            activity.startActivityForResult(Intent(activity, RepeatSettingActivity::class.java), requestCode)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.ykfok_qsgiwo_blkgqlv
    }

    override fun initView(savedInstanceState: Bundle?) {

        var adContainer = findViewById<FrameLayout>(R.id.unyaigh)
        loadNative(this, adContainer)
        val titleBar = findViewById<RelativeLayout>(R.id.njtnyee_afmlqb)
        StatusBarHelper.setPaddingSmart(this, titleBar)
        StatusBarHelper.darkMode(this, true)
        findViewById<TextView>(R.id.xivm_bieiij).setOnClickListener {
            // Cancel follows the same rule as back: it closes at once only when nothing changed.
            if(defaultRepeatState == repeatState){
                finish()
            }else{
                initQuitChangeDialog()
            }
        }
        val finishView = findViewById<TextView>(R.id.fwrs)
        ClickUtils.doubleClick(finishView, object : ClickUtils.OnEvent{
            override fun onEventClick() {
                // The result is set and the screen closed only once loadFull runs this callback.
                loadFull(this@RepeatSettingActivity) {
                    var intent = Intent()
                    intent.putExtra("repeatSettingState", repeatState)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        })
        // Registered before the initial check below, so checking a button there also runs this
        // listener and sets repeatState to the value it already has.
        findViewById<RadioGroup>(R.id.zmvrq).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.lvlr_jvbfyx ->{
                    repeatState = 1
                    findViewById<TextView>(R.id.qyqq).text = "每天"
                }
                R.id.cqctn_lmvrq ->{
                    repeatState = 2
                    findViewById<TextView>(R.id.qyqq).text = "每" + DateUtils.getWeek(beginYear, beginMonth, beginDay)
                }
                R.id.huhfpr_fbygb ->{
                    repeatState = 0
                    findViewById<TextView>(R.id.qyqq).text = "不重复"
                }
            }
        }
        // A value other than 0, 1 or 2 leaves no option checked and the label unset.
        when(repeatState){
            1 -> {
                findViewById<RadioButton>(R.id.lvlr_jvbfyx).isSelected = true
                findViewById<RadioButton>(R.id.lvlr_jvbfyx).isChecked = true
                findViewById<TextView>(R.id.qyqq).text = "每天"
            }
            2 ->{
                findViewById<RadioButton>(R.id.cqctn_lmvrq).isSelected = true
                findViewById<RadioButton>(R.id.cqctn_lmvrq).isChecked = true
                findViewById<TextView>(R.id.qyqq).text = "每" + DateUtils.getWeek(beginYear, beginMonth, beginDay)
            }
            0 ->{
                findViewById<RadioButton>(R.id.huhfpr_fbygb).isSelected = true
                findViewById<RadioButton>(R.id.huhfpr_fbygb).isChecked = true
                findViewById<TextView>(R.id.qyqq).text = "不重复"
            }
        }
    }

    /**
     * A new dialog is built on each call. Confirming finishes without setting a result, so the
     * caller gets RESULT_CANCELED and the change is dropped.
     */
    private fun initQuitChangeDialog(){
        quitChangeDialog = ConfirmAdDialog(this)
        quitChangeDialog?.setOnSelectButtonListener(object : ConfirmAdDialog.OnSelectButtonListener{
            override fun sure() {
                finish()
            }
        })
        quitChangeDialog?.show()
    }

    override fun onBackPressed() {
        if(defaultRepeatState == repeatState){
            finish()
        }else{
            initQuitChangeDialog()
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        loadRenderNative()
    }

    /**
     * Creating the timer only when none exists keeps repeated resumes from stacking timers.
     */
    private fun loadRenderNative(){
        if(timer==null){
            timer= Timer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling before clearing lets the next onResume create a fresh timer, since a
        // cancelled Timer cannot be reused.
        timer?.cancel()
        timer =null
    }
}
