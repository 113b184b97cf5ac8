/*
 * Keeps one flag, whether the daily reminder is set, in a private preferences file named after the
 * package; while unset, it reads false.
 */
package com.velsator.godringtone.utils

import android.content.Context
import android.content.SharedPreferences

class PreferenceManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_prefs", Context.MODE_PRIVATE)

    fun getIsReminderSet(): Boolean {
        return prefs.getBoolean(IS_REMINDER_SET, false)
    }

    fun setIsReminderSet(isReminderSet: Boolean) {
        // apply writes in the background; reads see the new value at once.
        prefs.edit().putBoolean(IS_REMINDER_SET, isReminderSet).apply()
    }

    companion object {
        private const val IS_REMINDER_SET = "is_reminder_set"
    }
}
