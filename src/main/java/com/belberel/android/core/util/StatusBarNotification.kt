/*
 * Builds, posts and cancels the app's status-bar notifications, and creates or deletes their
 * channel. addStatusBarNotification returns a notification the user cannot swipe away; tapping it
 * brings MainActivity to the front. Show and clear address that notification by one of the ids
 * declared at the end. On Android O and later a notification only appears if its channel exists,
 * so initNotificationChannel must run before showing, and it uses the same notification_id_channel
 * string as the builder.
 */
package com.belberel.android.core.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.belberel.android.MainActivity
import com.belberel.android.R
import timber.log.Timber

object StatusBarNotification {

    fun addStatusBarNotification(context: Context, title: String?, message: String?): Notification {
        Timber.tag(LOG_TAG).i("addStatusBarNotification() called.")
        // create notification
        val intent = Intent(context, MainActivity::class.java)
        // flags must be set before the PendingIntent copies the intent
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Request code 0 with no update flag means repeated calls resolve to the same
        // PendingIntent for this intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val channel = context.resources.getString(R.string.notification_id_channel)
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.gps_fleet_icon)

        val notice: Notification = NotificationCompat.Builder(context, channel)
            .setContentIntent(pendingIntent)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.status_bar_icon)
            .setLargeIcon(largeIcon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()

        // FLAG_NO_CLEAR keeps the notice when the user clears all notifications.
        notice.flags = notice.flags or Notification.FLAG_NO_CLEAR

        return notice
    }

    fun showStatusBarNotification(context: Context, notice: Notification?, notificationId: Int) {
        Timber.tag(LOG_TAG).i("showStatusBarNotification() called, notificationId: $notificationId")
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Posting with an id that is already shown replaces that notification instead of adding
        // another.
        notificationManager.notify(notificationId, notice)
    }

    fun clearStatusBarNotification(context: Context, notificationId: Int) {
        Timber.tag(LOG_TAG).i("clearStatusBarNotification() called, notificationId: $notificationId")
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(notificationId)
    }

    fun initNotificationChannel(context: Context) {
        // Channels only exist from API 26; on older versions the channel id given to the builder
        // has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channelId = context.resources.getString(R.string.notification_id_channel)
            val channel = NotificationChannel(
                channelId,
                "Location Sharing Service",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationManager.createNotificationChannel(channel)
        }
    }

    fun deleteNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channelId = context.resources.getString(R.string.notification_id_channel)
            notificationManager.deleteNotificationChannel(channelId)
        }
    }

    private val LOG_TAG = com.belberel.android.core.util.Log.tag(StatusBarNotification::class.java.simpleName)

    // Notification Ids
    const val STARTED_ID = 7000
    const val AIRPLANEMODE_ID = 7001
    const val NO_NETWORK_CONNECTIVITY_ID = 7002
    const val NO_LOCATION_SERVICES_ID = 7003
}
