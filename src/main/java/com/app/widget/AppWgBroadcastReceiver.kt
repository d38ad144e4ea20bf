/*
 * One-shot receiver registered at run time. On the widget-created action it records isCreateWg,
 * unregisters itself and clears createWpReceiver if that reference points to it.
 */
package com.app.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.weather.utils.SpUtils

/**
 * 桌面组件固定成功的回调（ACTION_CREATE_WG_ONE）：记下已添加，并注销自己
 */
class AppWgBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_CREATE_WG_ONE) return
        SpUtils.set("isCreateWg", true)
        context.unregisterReceiver(this)
        if (createWpReceiver === this) createWpReceiver = null
    }
}
