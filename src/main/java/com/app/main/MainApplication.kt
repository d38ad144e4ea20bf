package com.app.main

import android.app.Application
import android.content.Context
import com.app.ext.AppConstants
import com.lorretec.basis.BasisBuilder
import com.lorretec.basis.BasisTask
import com.weather.utils.ChannelUtil

class MainApplication : Application() {

    companion object {
        lateinit var CONTEXT: Context
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        BasisTask.init(
            this,
            BasisBuilder().setApp_source(AppConstants.APPSOURCE)
                .setApp_channel(ChannelUtil.getChannel(this)).setNeedPreload(true)
        )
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
