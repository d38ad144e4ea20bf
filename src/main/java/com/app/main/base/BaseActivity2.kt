package com.app.main.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorretec.utils.PlateInsideActivityUtil

abstract class BaseActivity2 : AppCompatActivity() {

    // 启动页进入首页前发 "clearactivity_action"：已打开的页面都关掉
    private val clearReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlateInsideActivityUtil.getInstance().addActivity(this)
        registerReceiver(clearReceiver, IntentFilter("clearactivity_action"))
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        unregisterReceiver(clearReceiver)
        PlateInsideActivityUtil.getInstance().finishActivity(this)
        super.onDestroy()
    }
}
