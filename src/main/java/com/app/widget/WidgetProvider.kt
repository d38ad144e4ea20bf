/*
 * Home-screen widget provider: onUpdate builds the widget views once per provider instance, wiring
 * a tap to open SplashActivityZs, and pushes them to every widget of this provider; onEnabled and
 * onDisabled record in SpUtils whether any such widget exists.
 */
package com.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.welmeno.bus.arrival.R
import com.welmeno.bus.arrival.ui.splash.SplashActivityZs
import com.weather.utils.SpUtils

/**
桌面小组件：点击后跳转到 SplashActivityZs；
添加或移除时记录 isCreateWg 状态
 */
class WidgetProvider : AppWidgetProvider() {
    private var remoteViews: RemoteViews? = null

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The views and click intent are built only when this instance has none cached; later
        // updates on the same instance reuse them.
        if (remoteViews == null) {
            remoteViews = RemoteViews(context!!.packageName, R.layout.jkve_vhdvq)
            val intent = Intent(context, SplashActivityZs::class.java)
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            remoteViews!!.setOnClickPendingIntent(R.id.acell_govn, pendingIntent)
        }
        // Updating by ComponentName applies the same views to all of this provider's widgets
        // rather than only those in appWidgetIds.
        val thisWidget: ComponentName? =
            if (context == null) null else ComponentName(context, WidgetProvider::class.java)
        appWidgetManager!!.updateAppWidget(thisWidget, remoteViews);
    }

    /**
     * onEnabled fires when the first widget is placed, and onDisabled when the last one is
     * removed.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        SpUtils.set("isCreateWg", true)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        SpUtils.set("isCreateWg", false)
    }
}
