/*
 * Lets the user choose the reminders for a schedule entry from a first box (tydvakp), seven fixed
 * option boxes and a custom option backed by a time picker. The list comes in through the shared
 * companion field that actionStart sets, and initData ticks boxes from it. The change listeners
 * keep the first box exclusive with the others. The confirm button rebuilds that same list from
 * the boxes and returns it as the activity result, while leaving by back or the xivm_bieiij view
 * goes through a confirm dialog and returns nothing.
 */
package com.melravia.ouwyxass.schedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.app.main.base.BaseActivity2
import com.renrino.app.schedule.model.Reminder
import com.selrorio.dialog.ConfirmAdDialog
import com.selrorio.dialog.TimePickerDialog
import com.welmeno.bus.arrival.R
import com.weather.utils.ClickUtils
import com.weather.utils.StatusBarHelper
import com.app.ext.loadFull
import com.app.ext.loadNative
import java.io.Serializable
import java.util.Timer

class RemindSettingActivity : BaseActivity2() {

    private var customDateDialog: TimePickerDialog? = null
    private var quitChangeDialog: ConfirmAdDialog? = null
    private var timer: Timer? = null
    /**
     * customTime and customType hold the custom option's values. They are seeded from a type 9
     * entry in initData, passed to TimePickerDialog as its starting values, replaced when the
     * picker confirms, and written into the type 9 Reminder by remindSettingList. Both stay 1 when
     * no type 9 entry exists.
     */
    var customTime=1
    var customType=1

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingSmart(this, findViewById(R.id.tcxkc_oywdt))
        StatusBarHelper.darkMode(this, true)

        var  remindSettingAdFrameLayout=findViewById<FrameLayout>(R.id.unyaigh)
        loadNative(remindSettingAdFrameLayout)
        // The hint text is assembled from fixed text with the app name resource inserted twice.
        findViewById<TextView>(R.id.jgfqk).text ="提示：只有当您开启了"+resources.getString(R.string.app_name) +"的系统通知，并且将"+resources.getString(
            R.string.app_name)+"加入了360手机助手、手机管家等管理软件的通知白名单，您才能收到日程提醒"



        // This view and the back button both go through initQuitChangeDialog, so closing the
        // screen always passes through the confirm dialog.
        findViewById<TextView>(R.id.xivm_bieiij).setOnClickListener{
            initQuitChangeDialog()
        }

        var confirmButton = findViewById<TextView>(R.id.fwrs)
        ClickUtils.doubleClick(confirmButton,object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The list is rebuilt, the result is set and finish is called only inside the
                // block given to loadFull. A result is set only when the shared list exists and is
                // non-empty after rebuilding; otherwise the caller gets the platform's default
                // canceled result.
                loadFull(this@RemindSettingActivity){
                    remindSettingList()
                    if (remindList!=null){
                        if (remindList!!.size > 0) {
                            val intent = Intent()
                            // The extra carries the same list object the caller passed to
                            // actionStart, now refilled in place, cast to Serializable.
                            intent.putExtra("remindSettingList", remindList as Serializable)
                            this@RemindSettingActivity.setResult(Activity.RESULT_OK,intent)

                        }
                    }
                    finish()
                }
            }
        })

        // Checking the first box clears all eight others, which makes it exclusive. This listener
        // has no isPressed guard, so it also runs when the box is checked from code, as
        // checkNoReminderIfNoneChecked does.
        findViewById<CheckBox>(R.id.tydvakp).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                findViewById<CheckBox>(R.id.qduvfvo).isChecked = false
                findViewById<CheckBox>(R.id.kvexmz).isChecked = false
                findViewById<CheckBox>(R.id.osqtthx_rxmq).isChecked = false
                findViewById<CheckBox>(R.id.nindlvl).isChecked = false
                findViewById<CheckBox>(R.id.gyik).isChecked = false
                findViewById<CheckBox>(R.id.nutfdjq).isChecked = false
                findViewById<CheckBox>(R.id.zzui).isChecked = false
                findViewById<CheckBox>(R.id.ugpel_xhhpm).isChecked = false
            }
        }

        // Each option listener acts only while its box is pressed, so the clears the first box's
        // listener makes from code do not loop back into checkNoReminderIfNoneChecked. Checking an
        // option unchecks the first box, and unchecking one re-checks it when nothing else is
        // left. For example, unchecking kvexmz when it was the only option ticked re-checks
        // tydvakp.
        findViewById<CheckBox>(R.id.qduvfvo).setOnCheckedChangeListener { buttonView, isChecked ->
            if(findViewById<CheckBox>(R.id.qduvfvo).isPressed){
                if (isChecked){
                    findViewById<CheckBox>(R.id.tydvakp).isChecked = false
                }else{
                   checkNoReminderIfNoneChecked()
                }
            }
        }

        findViewById<CheckBox>(R.id.kvexmz).setOnCheckedChangeListener { buttonView, isChecked ->
            if(findViewById<CheckBox>(R.id.kvexmz).isPressed){
                if (isChecked){
                    findViewById<CheckBox>(R.id.tydvakp).isChecked = false
                }else{
                    checkNoReminderIfNoneChecked()
                }
            }
        }

        findViewById<CheckBox>(R.id.osqtthx_rxmq).setOnCheckedChangeListener { buttonView, isChecked ->
            if(findViewById<CheckBox>(R.id.osqtthx_rxmq).isPressed){

                if (isChecked){
                    findViewById<CheckBox>(R.id.tydvakp).isChecked = false
                }else{
                    checkNoReminderIfNoneChecked()
                }
            }
        }

        findViewById<CheckBox>(R.id.nindlvl).setOnCheckedChangeListener { buttonView, isChecked ->
            if(findViewById<CheckBox>(R.id.nindlvl).isPressed){
                if (isChecked){
                    findViewById<CheckBox>(R.id.tydvakp).isChecked = false
                }else{
                    checkNoReminderIfNoneChecked()
                }
            }
        }

        findViewById<CheckBox>(R.id.gyik).setOnCheckedChangeListener { buttonView, isChecked ->
            if(findViewById<CheckBox>(R.id.gyik).isPressed){
                if (isChecked){
                    findViewById<CheckBox>(R.id.tydvakp).isChecked = false
                }else{
                    checkNoReminderIfNoneChecked()
                }
            }
        }
        findViewById<CheckBox>(R.id.nutfdjq).setOnCheckedChangeListener { buttonView, isChecked ->
            if(findViewById<CheckBox>(R.id.nutfdjq).isPressed){
                if (isChecked){
                    findViewById<CheckBox>(R.id.tydvakp).isChecked = false
                }else{
                    checkNoReminderIfNoneChecked()
                }
            }
        }
        findViewById<CheckBox>(R.id.zzui).setOnCheckedChangeListener { buttonView, isChecked ->
            if(findViewById<CheckBox>(R.id.zzui).isPressed){
                if (isChecked){
                    findViewById<CheckBox>(R.id.tydvakp).isChecked = false
                }else{
                    checkNoReminderIfNoneChecked()
                }
            }
        }
        // The custom option follows the same rule as the other options; its click listener below
        // also changes this box from code.
        findViewById<CheckBox>(R.id.ugpel_xhhpm).setOnCheckedChangeListener { buttonView, isChecked ->
            if(findViewById<CheckBox>(R.id.ugpel_xhhpm).isPressed){
                if (isChecked){
                    findViewById<CheckBox>(R.id.tydvakp).isChecked = false
                }else{
                    checkNoReminderIfNoneChecked()
                }
            }
        }
        // The click listener runs after the box has toggled, so it forces the box back to checked
        // and opens a new picker seeded with the current custom values. Cancel unchecks the box,
        // and sure stores the picked type and time, which remindSettingList reads on confirm.
        findViewById<CheckBox>(R.id.ugpel_xhhpm).setOnClickListener {
            findViewById<CheckBox>(R.id.ugpel_xhhpm).isChecked = true
            customDateDialog = TimePickerDialog(this@RemindSettingActivity, customType, customTime)
            customDateDialog!!.setOnSelectButtonListener(object :
                TimePickerDialog.OnSelectButtonListener {
                override fun cancel() {
                    findViewById<CheckBox>(R.id.ugpel_xhhpm).isChecked = false
                }

                override fun sure(type: Int, time: Int) {
                    findViewById<CheckBox>(R.id.ugpel_xhhpm).isChecked = true
                    customTime=time
                    customType=type
                }
            })
            customDateDialog!!.show()
        }

    }

    // Re-checks the first option when no other reminder option is left checked
    private fun checkNoReminderIfNoneChecked(){
        // The branch is empty: while any option is still checked, nothing changes.
        if (findViewById<CheckBox>(R.id.qduvfvo).isChecked||
            findViewById<CheckBox>(R.id.kvexmz).isChecked||
            findViewById<CheckBox>(R.id.osqtthx_rxmq).isChecked||
            findViewById<CheckBox>(R.id.nindlvl).isChecked||
            findViewById<CheckBox>(R.id.gyik).isChecked||
            findViewById<CheckBox>(R.id.nutfdjq).isChecked||
            findViewById<CheckBox>(R.id.zzui).isChecked||
            findViewById<CheckBox>(R.id.ugpel_xhhpm).isChecked){

        }else{
            findViewById<CheckBox>(R.id.tydvakp).isChecked = true
        }
    }

    /**
     * Ticks the boxes from the shared list, and a null or empty list checks only the first box.
     * Each entry's type from 1 to 9 maps to one box, and other types are skipped. A type 9 entry
     * also restores the custom values; for example, data 15 and customType 2 tick ugpel_xhhpm and
     * set customTime 15 and customType 2. If several type 9 entries occur, the last one wins.
     */
    override fun initData() {
        if (remindList!=null){
            if (remindList!!.size > 0) {
                for  (i in remindList!!.indices){
                    when {
                        remindList!![i].type == 1 -> {
                            findViewById<CheckBox>(R.id.tydvakp).isChecked = true
                        }
                        remindList!![i].type == 2 -> {
                            findViewById<CheckBox>(R.id.qduvfvo).isChecked = true
                        }
                        remindList!![i].type == 3 -> {
                            findViewById<CheckBox>(R.id.kvexmz).isChecked = true
                        }
                        remindList!![i].type == 4 -> {
                            findViewById<CheckBox>(R.id.osqtthx_rxmq).isChecked = true
                        }
                        remindList!![i].type == 5 -> {
                            findViewById<CheckBox>(R.id.nindlvl).isChecked = true
                        }
                        remindList!![i].type == 6 -> {
                            findViewById<CheckBox>(R.id.gyik).isChecked = true
                        }
                        remindList!![i].type == 7 -> {
                            findViewById<CheckBox>(R.id.nutfdjq).isChecked = true
                        }
                        remindList!![i].type == 8 -> {
                            findViewById<CheckBox>(R.id.zzui).isChecked = true
                        }
                        remindList!![i].type == 9 -> {
                            findViewById<CheckBox>(R.id.ugpel_xhhpm).isChecked = true
                            customTime=remindList!![i].data
                            customType=remindList!![i].customType
                        }
                    }
                }

            } else {
                findViewById<CheckBox>(R.id.tydvakp).isChecked = true
            }
        }else{
            findViewById<CheckBox>(R.id.tydvakp).isChecked = true
        }
    }

    /**
     * Clears and refills the shared list in place, in fixed type order 1 to 9, whatever order the
     * boxes were ticked in. Each fixed option gets its constant second value, and only type 9
     * carries the picker's time and type. With a null list every call here is skipped, so nothing
     * is returned to the caller.
     */
    internal fun remindSettingList() {
        remindList?.clear()
        if (findViewById<CheckBox>(R.id.tydvakp).isChecked) {
            remindList?.add(Reminder(1, -1))
        }
        if (findViewById<CheckBox>(R.id.qduvfvo).isChecked) {
            remindList?.add(Reminder(2, 0))
        }
        if (findViewById<CheckBox>(R.id.kvexmz).isChecked) {
            remindList?.add(Reminder(3, 5))
        }
        if (findViewById<CheckBox>(R.id.osqtthx_rxmq).isChecked) {
            remindList?.add(Reminder(4, 10))
        }
        if (findViewById<CheckBox>(R.id.nindlvl).isChecked) {
            remindList?.add(Reminder(5, 30))
        }
        if (findViewById<CheckBox>(R.id.gyik).isChecked) {
            remindList?.add(Reminder(6, 60))
        }
        if (findViewById<CheckBox>(R.id.nutfdjq).isChecked) {
            remindList?.add(Reminder(7, 1440))
        }
        if (findViewById<CheckBox>(R.id.zzui).isChecked) {
            remindList?.add(Reminder(8, 4320))
        }
        if (findViewById<CheckBox>(R.id.ugpel_xhhpm).isChecked) {
            remindList?.add(Reminder(9,customTime, customType))
        }
    }

    /**
     * Each call builds a new ConfirmAdDialog and replaces the field. Only its sure callback
     * finishes the activity, so leaving this way never calls remindSettingList: the shared list
     * keeps its old entries and no result is set.
     */
    private fun initQuitChangeDialog() {
         quitChangeDialog = ConfirmAdDialog(this)
        quitChangeDialog?.setOnSelectButtonListener(object: ConfirmAdDialog.OnSelectButtonListener {
            override fun sure() {
                finish()
            }
        })
        quitChangeDialog?.show()
    }

    /**
     * super is not called, so back never closes the screen directly; it only opens the confirm
     * dialog.
     */
    override fun onBackPressed() {
        initQuitChangeDialog()
    }
    override fun onResume() {
        super.onResume()
        loadRenderNative()
    }

    private fun loadRenderNative() {
            if (timer==null){
                timer= Timer()
            }
    }
    override fun onPause() {
        super.onPause()
        timer?.cancel()
        timer = null
    }
    override fun setLayoutId(): Int {
        return  R.layout.zgurq_eggweuc
    }

    companion object {
        /**
         * This field is shared across instances. actionStart stores the caller's list reference
         * here, and remindSettingList mutates that same object, so the caller's list changes as
         * well as being returned in the extra.
         */
        var remindList: MutableList<Reminder>? = null
        /**
         * This is the entry point that sets remindList before the activity starts, so initData can
         * read it; code is the request code the result comes back under.
         */
        fun actionStart(activity: Activity, code: Int, remindList: MutableList<Reminder>?) {
            Companion.remindList = remindList
            val intent = Intent(activity, RemindSettingActivity::class.java)
            activity.startActivityForResult(intent,code)
        }
    }
}
