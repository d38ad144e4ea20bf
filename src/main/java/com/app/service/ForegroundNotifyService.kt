/*
 * Started service that puts itself in the foreground with an ongoing notification on the
 * AppConstants.appNotifa channel.
 */
package com.app.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.app.ext.AppConstants
import com.app.notification.NotificationHelper
import com.welmeno.bus.arrival.R

/**
 * 常驻前台通知（showNotify 启动），通知渠道 AppConstants.appNotifa（由 NotificationHelper 建）
 */
class ForegroundNotifyService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs before the builder, so the channel it names is created first.
        NotificationHelper.showNotification(application)
        val notification = NotificationCompat.Builder(this, AppConstants.appNotifa)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setOngoing(true)
            .build()
        // The same ID on every start, so repeated starts update one notification.
        startForeground(NOTIFICATION_ID, notification)
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY
    }

    companion object {
        private const val NOTIFICATION_ID = 1001
    }
}
