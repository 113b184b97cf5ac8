package com.velsator.godringtone.dailyRepeatingAlarmNotification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Calendar

class AlarmUtils(private val context: Context) {

    /**
     * Repeats AlarmReceiver once a day from the given time; setting it again replaces the alarm,
     * since the PendingIntent is the same.
     */
    fun initRepeatingAlarm(calendar: Calendar) {
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            Intent(context, AlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }

    companion object {
        private const val REQUEST_CODE = 100
    }
}
