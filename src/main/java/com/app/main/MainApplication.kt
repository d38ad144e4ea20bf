/*
 * Application entry point. It records itself in CONTEXT, restarts Koin with the view-model module
 * and initialises BasisTask with app source, domain, channel and the preload flag.
 */
package com.app.main

import android.app.Application
import android.content.Context
import com.app.di.ViewModelModuleDeclaration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import com.app.ext.AppConstants
import com.core.network.THEME
import app.sdk.basis.impl.device.CertLoader
import com.lorretec.basis.BasisBuilder
import com.lorretec.basis.BasisTask
import com.weather.utils.ChannelUtil

class MainApplication : Application() {

    companion object {
        /**
         * Reading this before onCreate throws UninitializedPropertyAccessException; CookieStore
         * and isInternetAvailable depend on it.
         */
        lateinit var CONTEXT: Context
    }

    override fun onCreate() {
        super.onCreate()
        // This is set first so everything later in onCreate can already read CONTEXT.
        CONTEXT = this
        // 一个进程里可能创建多个 Application（如测试），Koin 随最新的一个重新开始
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(module(moduleDeclaration = ViewModelModuleDeclaration))
        }
        // The channel is read per install through ChannelUtil.getChannel.
        BasisTask.init(
            this,
            BasisBuilder().setApp_source(AppConstants.APPSOURCE).setApp_domain(THEME)
                .setApp_channel(ChannelUtil.getChannel(this)).setNeedPreload(true)
        )
    }

    /**
     * 同意隐私协议后初始化第三方SDK
     */
    fun initSDK() {
        // OAID SDK 的证书，之后取 OAID
        CertLoader.loadCertData()
    }

    /**
     * 同意隐私协议后开始后台工作
     */
    fun initWork() {
    }
}
