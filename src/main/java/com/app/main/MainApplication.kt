package com.app.main

import android.app.Application
import android.content.Context
import com.app.di.RWIZKXHSZPViewModelModuleClosure
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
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
        // 一个进程里可能创建多个 Application（如测试），Koin 随最新的一个重新开始
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(module(moduleDeclaration = RWIZKXHSZPViewModelModuleClosure))
        }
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
