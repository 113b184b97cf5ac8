package com.velsator.godringtone

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.Process
import android.util.StringBuilderPrinter
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The host's part in the tests: network, media info, write-settings access and time. */
object Host {
    val app get() = RuntimeEnvironment.getApplication()
    private val cm get() = app.getSystemService(ConnectivityManager::class.java)

    /** Gives the active network internet or takes it away; with tell, the registered callbacks hear of it. */
    fun online(on: Boolean, tell: Boolean = false) {
        val caps = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        if (tell) shadowOf(cm).networkCallbacks.toList().forEach {
            if (on) it.onCapabilitiesChanged(cm.activeNetwork!!, caps) else it.onLost(cm.activeNetwork!!)
        }
    }

    /** Every track lasts ms milliseconds. */
    fun tracks(ms: Int = 2500) =
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(ms, 0) }

    fun canWriteSettings(allowed: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
    )

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** How many runs of the player's seek-bar update task wait on the main looper. */
    fun queuedUpdates(): Int {
        val dump = StringBuilder()
        Looper.getMainLooper().dump(StringBuilderPrinter(dump), "")
        return dump.lines().count { it.contains("mUpdateTimeTask") }
    }

    /** Taps the picture the player's pager shows. */
    fun tapPicture(activity: Activity) {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
            .findViewById<View>(R.id.imgRing).performClick()
    }

    val dialog: Dialog get() = ShadowDialog.getLatestDialog()

    /** The message of the latest AlertDialog. */
    val message: String get() = dialog.findViewById<TextView>(android.R.id.message).text.toString()
}
