/*
 * Base activity that registers with PlateInsideActivityUtil and listens for the clear broadcast.
 * It then sets the layout and calls initView and initData, in that order. onDestroy undoes both
 * registrations.
 */
package com.app.main.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorretec.utils.PlateInsideActivityUtil

abstract class BaseActivity2 : AppCompatActivity() {

    // 启动页进入首页前发 "clearactivity_action"：已打开的页面都关掉
    private val clearReceiver = object : BroadcastReceiver() {
        // Each open subclass finishes itself when the broadcast arrives.
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlateInsideActivityUtil.getInstance().addActivity(this)
        // only the app itself may send it: not exported from API 33, before that behind the app's signature permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The RECEIVER_NOT_EXPORTED flag exists only from API 33, hence the version branch.
            registerReceiver(clearReceiver, IntentFilter("clearactivity_action"), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(clearReceiver, IntentFilter("clearactivity_action"), "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        // Pairs with the single registration made in onCreate for this instance.
        unregisterReceiver(clearReceiver)
        PlateInsideActivityUtil.getInstance().finishActivity(this)
        super.onDestroy()
    }
}
