/*
 * Turns each alarm broadcast into the daily reminder notification. onReceive first makes sure the
 * channel exists, then wraps a launch of HomeActivity in an immutable PendingIntent, and posts the
 * built notification under a fixed id. Because the id is fixed, a reminder that is still showing
 * is replaced rather than joined by a second one.
 */
package com.velsator.godringtone.dailyRepeatingAlarmNotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velsator.godringtone.R
import com.velsator.godringtone.ui.home.HomeActivity

/**
 * Posts the daily reminder notification, which opens HomeActivity when tapped.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Runs on every broadcast so the channel exists before notify; creating a channel whose id
        // is already registered does not add a second channel.
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        )
        val contentIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, HomeActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(TEXT)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "daily_reminder"
        private const val CHANNEL_NAME = "Daily reminder"
        private const val TEXT = "Listen to today's ringtone"
        /**
         * Differs from the playback notification's id 2, so the reminder and the playback
         * notification do not replace each other.
         */
        private const val NOTIFICATION_ID = 1
    }
}
