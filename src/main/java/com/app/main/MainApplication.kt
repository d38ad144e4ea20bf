package com.app.main

import android.app.Application
import android.content.Context

class MainApplication : Application() {

    companion object {
        lateinit var CONTEXT: Context
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
    }

    /**
     * 同意隐私协议后初始化第三方SDK
     */
    fun initSDK() {
    }

    /**
     * 同意隐私协议后开始后台工作
     */
    fun initWork() {
    }
}
