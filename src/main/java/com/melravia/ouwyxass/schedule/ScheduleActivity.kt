/*
 * Hosts the add-schedule screen: one AddScheduleFragment placed in fragment_container and filled
 * with the ScheduleEvent handed over through actionStartSchedule. initView first removes any
 * fragments the manager already holds, then creates the fragment and switches to it. It then
 * passes the schedule in, creating a new one with AlarmScheduler when none was supplied. The
 * confirm button asks the fragment to save. Both back routes open a ConfirmDialog, and the
 * activity finishes only when the user confirms. onDestroy clears the companion launch data.
 */
package com.melravia.ouwyxass.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrorio.dialog.ConfirmDialog
import com.renrino.app.schedule.model.ScheduleEvent
import com.app.main.schedule.utils.AlarmScheduler
import com.app.main.schedule.utils.FragmentSwitchHelper
import com.app.main.base.BaseActivity2
import com.weather.utils.ClickUtils
import com.weather.utils.SpUtils
import com.weather.utils.StatusBarHelper
import com.app.ext.loadFull

class ScheduleActivity : BaseActivity2() {

    private lateinit var mFragmentManager: FragmentManager
    private var mCurrentFragment: Fragment? = null
    private var mCurrentIndex: Int = 0
    /**
     * There is a single slot, so index 0 is the only valid tab and mCurrentIndex stays 0.
     */
    private val mFragments = arrayOfNulls<Fragment>(1)
    private var quitEditDialog: ConfirmDialog? = null

    override fun setLayoutId(): Int {
        return com.welmeno.bus.arrival.R.layout.activity_schedule
    }

    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst", true)
    }

    override fun initData() {}

    /**
     * Order matters here. mFragmentManager is assigned before addSchedule uses it through
     * doOnTabSelected; using it unassigned would throw. Old fragments are removed before the new
     * one is created and switched in.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst4", true)
        mFragmentManager = supportFragmentManager
        releaseFragment()
        addFragment()

        StatusBarHelper.setPaddingSmart(this, findViewById<RelativeLayout>(com.welmeno.bus.arrival.R.id.schedule_title_bar))
        StatusBarHelper.darkMode(this, true)

        findViewById<TextView>(com.welmeno.bus.arrival.R.id.back_button).setOnClickListener {
            initQuitEditDialog()
        }

        ClickUtils.doubleClick(findViewById<TextView>(com.welmeno.bus.arrival.R.id.confirm_button), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                this@ScheduleActivity.loadFull {
                    toSchedule()
                }
            }
        })

        addSchedule()
    }

    // 确认
    private fun toSchedule() {
        // The cast holds because slot 0 always holds an AddScheduleFragment.
        if (mCurrentIndex == 0) {
            (mCurrentFragment as AddScheduleFragment).toAddSchedule()
        }
    }

    private fun addSchedule() {
        findViewById<TextView>(com.welmeno.bus.arrival.R.id.title_text).text = "添加日程"
        // The switch runs first because mCurrentFragment is null until then, and the cast below
        // would fail on null.
        doOnTabSelected(0)
        if (schedule == null) {
            schedule = AlarmScheduler.createNewSchedule()
        }
        (mCurrentFragment as AddScheduleFragment).initScheduleData(schedule!!)
    }

    private fun addFragment() {
        mFragments[0] = AddScheduleFragment()
    }

    private fun releaseFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null) {
                transaction.detach(fragment)
                transaction.remove(fragment)
            }
        }
        // The commit runs immediately, so the container is empty before switchContent places the
        // new fragment.
        transaction.commitNowAllowingStateLoss()
    }

    private fun doOnTabSelected(clickedIndex: Int) {
        // switchContent returns the fragment now shown, which becomes the current one for later
        // casts.
        mCurrentFragment = FragmentSwitchHelper.switchContent(
            mFragmentManager,
            mCurrentFragment,
            mFragments[clickedIndex],
            com.welmeno.bus.arrival.R.id.fragment_container,
            clickedIndex,
            false
        )
        mCurrentIndex = clickedIndex
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to all attached fragments, so a fragment gets results of
        // activities started through this activity.
        if (supportFragmentManager.fragments.size > 0) {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * super is not called, so back only opens the confirm dialog and exit happens through its sure
     * callback.
     */
    override fun onBackPressed() {
        initQuitEditDialog()
    }

    private fun initQuitEditDialog() {
        // A new dialog is built on each back action.
        quitEditDialog = ConfirmDialog(this)
        quitEditDialog!!.setOnSelectButtonListener(object : ConfirmDialog.OnSelectButtonListener {
            override fun sure() {
                finish()
            }
        })

        quitEditDialog!!.show()
    }

    /**
     * The static launch data is cleared so a later launch without fresh data gets a new schedule
     * from addSchedule instead of this one.
     */
    override fun onDestroy() {
        super.onDestroy()
        scheduleType = 0
        schedule = null
    }

    companion object {

        private var scheduleType = 0
        private var schedule: ScheduleEvent? = null

        /**
         * The launch data goes into static fields before the start call. No result is expected
         * from this activity.
         */
        fun actionStartSchedule(activity: Activity, type: Int, schedule: ScheduleEvent) {
            scheduleType = type
            this.schedule = schedule
            activity.startActivity(Intent(activity, ScheduleActivity::class.java))
        }
    }
}
