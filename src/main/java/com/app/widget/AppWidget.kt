/*
 * Asks the launcher to pin WidgetProvider: a receiver for ACTION_CREATE_WG_ONE is registered, then
 * a broadcast PendingIntent carrying that action is handed to requestPinAppWidget so the
 * launcher's success callback reaches that receiver; the request's result is returned, or false if
 * any step throws.
 */
package com.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

private var appWidgetManager: AppWidgetManager? = null

var createWpReceiver: AppWgBroadcastReceiver? = null

internal const val ACTION_CREATE_WG_ONE = "creat_wg_one"

// 请求把小组件固定到桌面，结果通过 ACTION_CREATE_WG_ONE 广播返回
fun showApWidget(context: Context): Boolean {
    appWidgetManager = AppWidgetManager.getInstance(context)
    return try {
        val myProvider = ComponentName(context, WidgetProvider::class.java)
        val filter = IntentFilter()
        filter.addAction(ACTION_CREATE_WG_ONE)

        createWpReceiver = AppWgBroadcastReceiver()
        // Registered before the pin request so the callback cannot arrive before anything is
        // listening for it.
        context.registerReceiver(createWpReceiver, filter)

        val intent = Intent()
        intent.action = ACTION_CREATE_WG_ONE
        val pendingIntent =
            PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        appWidgetManager!!.requestPinAppWidget(myProvider, null, pendingIntent)
    } catch (e: Exception) {
        false
    }
}
