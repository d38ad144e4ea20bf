/*
 * Prepares notification plumbing: showNotification looks up the system NotificationManager and
 * stores it, plus a NotificationCompat.Builder, in the object's shared fields, creating a
 * low-importance channel first on Android O and later so the builder can target it.
 */
package com.app.notification

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.welmeno.bus.arrival.R

object NotificationHelper {

    private var notificationManager: NotificationManager? = null
    private var builder: NotificationCompat.Builder? = null
    private var remoteViews: RemoteViews? = null
    private var notification: Notification? = null

    @JvmStatic
    fun showNotification(
        application: Application,
        type: Int? = 0,
        phoneNumber: String? = null,
        time: Int? = null
    ) {
        notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; below that the builder is created without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the one passed to the Builder below so that posts land in the
            // channel created here.
            val channelId = "ForegroundServiceChannel"
            val channel = NotificationChannel(
                channelId,
                application.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager!!.createNotificationChannel(channel)
            builder = NotificationCompat.Builder(application, channelId)
        } else {
            builder = NotificationCompat.Builder(application)
        }
    }
}
