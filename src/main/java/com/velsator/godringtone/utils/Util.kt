package com.velsator.godringtone.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AlertDialog

object Util {

    fun isNetConnected(context: Context): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun showDialogMessage(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun milliSecondsToTimer(milliseconds: Long): String {
        return CurrentTime.formatDuration(milliseconds.toInt())
    }

    /**
     * Percentage played, computed on whole seconds and kept within 0..100 (0 when the track is
     * shorter than a second). MainActivity's poll handles a track's end when it reads 100 while
     * the track still plays; whole seconds make the last partial second read 100.
     */
    fun getProgressPercentage(currentDuration: Long, totalDuration: Long): Int {
        val currentSeconds = currentDuration / 1000
        val totalSeconds = totalDuration / 1000
        if (totalSeconds == 0L) {
            return 0
        }
        return (currentSeconds * 100 / totalSeconds).toInt().coerceIn(0, 100)
    }

    /**
     * Milliseconds at the given percentage of totalDuration.
     */
    fun progressToTimer(progress: Int, totalDuration: Int): Int {
        return (progress.toLong() * totalDuration / 100).toInt()
    }
}
