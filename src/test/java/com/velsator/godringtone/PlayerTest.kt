/*
 * Exercises the player screen end to end. It covers the playback controls, the seek bar and time
 * labels, and the dialogs opened by pause, track end, the picture and back, with the full-screen
 * ad in between. It also covers the daily reminder alarm and the notification service that runs
 * while playback is paused in the background. Each test starts MainActivity at a ring position
 * with every track lasting 2500 ms, reads the player by reflection and advances the main looper
 * with Host.idle so timed updates and completions happen. Ads start only online, and their results
 * are handed back through receiveResult.
 */
package com.velsator.godringtone

import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.velsator.godringtone.services.MyNotificationService
import com.velsator.godringtone.ui.ads.FullScreenAdActivity
import com.velsator.godringtone.ui.home.HomeActivity
import com.velsator.godringtone.ui.main.MainActivity
import com.velsator.godringtone.utils.PreferenceManager
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** MainActivity, the player screen. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val app = Host.app
    private val svc = MyNotificationService::class.java.name
    private val nm get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // Every test runs with 2500 ms tracks, so the timed checks below work from that length.
        Host.tracks()
    }

    private fun start(pos: Int = 0) = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra(MainActivity.RING_POSITION, pos)
    ).setup()

    /**
     * The player is a private field with no accessor, so it is read by reflection; renaming that
     * field breaks every test here.
     */
    private fun mp(a: MainActivity) = MainActivity::class.java.getDeclaredField("mediaPlayer")
        .apply { isAccessible = true }.get(a) as MediaPlayer

    private fun track(a: MainActivity) = shadowOf(mp(a)).sourceResId
    private fun icon(a: MainActivity) = shadowOf(a.findViewById<ImageView>(R.id.imgPlay).drawable).createdFromResId
    private fun text(a: MainActivity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun click(a: MainActivity, id: Int) = a.findViewById<View>(id).performClick()
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    private fun Dialog.texts(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }
    private fun strings(vararg ids: Int) = ids.map { app.getString(it) }
    /**
     * Consumes every queued stopped-service intent and counts them, so the next nextStoppedService
     * read reflects only the action that follows.
     */
    private fun drainStops() = generateSequence { shadowOf(app).nextStoppedService }.count()

    /**
     * Checks the player state and the play button icon together: the pause icon while playing, the
     * play icon otherwise.
     */
    private fun playing(a: MainActivity, on: Boolean) {
        assertEquals(on, mp(a).isPlaying)
        assertEquals(if (on) R.drawable.pause else R.drawable.play, icon(a))
    }

    /** Runs the full-screen ad MainActivity started (checking its flag) and hands its result back. */
    private fun ad(a: MainActivity, complete: Boolean) {
        val i = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(FullScreenAdActivity::class.java.name, i.component!!.className)
        // The default is the opposite of the expected value, so a missing extra fails rather than
        // passing by default.
        assertEquals(complete, i.getBooleanExtra(Intent.EXTRA_TEXT, !complete))
        val f = shadowOf(Robolectric.buildActivity(FullScreenAdActivity::class.java, i).setup().get())
        // Idling 500 ms lets the ad screen run through its timed close and set its result before
        // the result is read.
        Host.idle(500)
        shadowOf(a).receiveResult(i, f.resultCode, f.resultIntent)
    }

    /** Play/pause, next/previous, swipe, seek bar and time labels. */
    @Test
    fun playPauseNextPreviousSwipe() {
        val a = start(1).get()
        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(R.raw.bholenath2, track(a))
        playing(a, true)
        Host.idle(1200)
        // At 1200 ms the position is 1 whole second of a 2 second duration (2500 ms truncated), so
        // the bar shows 50 and the end label shows 2 seconds.
        assertEquals(50, a.findViewById<SeekBar>(R.id.seekBar).progress)
        assertEquals("00:00:01", text(a, R.id.textStartDuration))
        assertEquals("00:00:02", text(a, R.id.textEndDuration))
        click(a, R.id.imgPlay)
        playing(a, false)
        click(a, R.id.imgPlay)
        playing(a, true)
        click(a, R.id.imgNext)
        assertEquals(listOf(2, 2, R.raw.bholenath3), listOf(a.ringPos, pager.currentItem, track(a)))
        click(a, R.id.imgPrevious)
        click(a, R.id.imgPrevious)
        assertEquals(listOf(0, 0, R.raw.bholenath1), listOf(a.ringPos, pager.currentItem, track(a)))
        // Setting the pager page directly stands for a swipe; the activity follows it with ring
        // position and track.
        pager.currentItem = 5
        assertEquals(listOf(5, R.raw.hanumanji1), listOf(a.ringPos, track(a)))
        playing(a, true)
        // After play, pause, next, previous and a swipe, only one update task is queued, so the
        // controls do not stack seek-bar updates.
        assertEquals(1, Host.queuedUpdates())
    }

    /** Next at the last position and previous at the first restart the same track. */
    @Test
    fun boundsRestartTrack() {
        // 23 is the last of the 24 positions and 0 is the first. Idling 500 ms moves playback off
        // 0, so the restart to position 0 is visible.
        for ((pos, button) in listOf(23 to R.id.imgNext, 0 to R.id.imgPrevious)) {
            val a = start(pos).get()
            val t = track(a)
            Host.idle(500)
            click(a, button)
            assertEquals(listOf(pos, t, 0), listOf(a.ringPos, track(a), mp(a).currentPosition))
            playing(a, true)
        }
    }

    /** Dragging the seek bar to 40% moves playback to 40% of the track. */
    @Test
    fun seek() {
        val a = start().get()
        val s = a.findViewById<SeekBar>(R.id.seekBar)
        // The drag is simulated by calling the listener methods around setting the progress. The
        // 300 ms idle during the drag must not let the update task overwrite 40.
        a.onStartTrackingTouch(s)
        s.progress = 40
        Host.idle(300)
        assertEquals(40, s.progress)
        a.onStopTrackingTouch(s)
        Host.idle()
        // 40 percent of 2500 ms is 1000 ms.
        assertEquals(1000, mp(a).currentPosition)
    }

    /** Pause online → ad returning false → play prompt, whose button plays again. */
    @Test
    fun pauseOnlineShowsAdThenPlayPrompt() {
        Host.online(true)
        val a = start().get()
        click(a, R.id.imgPlay)
        playing(a, false)
        // With the flag false, the ad's result leads to the play prompt rather than the completed
        // dialog.
        ad(a, false)
        val d = Host.dialog
        d.click(R.id.imgPlay)
        assertFalse(d.isShowing)
        playing(a, true)
    }

    /** Pause offline: no ad, the completed dialog instead; its Cancel closes it. */
    @Test
    fun pauseOfflineShowsCompletedDialog() {
        val a = start().get()
        click(a, R.id.imgPlay)
        // Offline no ad starts, and the completed dialog, recognised by its Replay view, opens
        // directly.
        assertNull(shadowOf(a).nextStartedActivityForResult)
        val d = Host.dialog
        assertNotNull(d.findViewById(R.id.txtReplay))
        d.click(R.id.txtCancel)
        assertFalse(d.isShowing)
        playing(a, false)
    }

    /** Track end → reset, ad returning true → completed dialog; Replay plays, Exit finishes. */
    @Test
    fun trackEndShowsAdThenCompletedDialog() {
        Host.online(true)
        val a = start().get()
        // After 2100 ms the track has ended: the player is not playing and is back at position 0,
        // and the ad starts with the flag true.
        Host.idle(2100)
        playing(a, false)
        assertEquals(0, mp(a).currentPosition)
        ad(a, true)
        Host.dialog.click(R.id.txtReplay)
        playing(a, true)
        Host.idle(2100)
        ad(a, true)
        // Earlier stops are drained so that the stop read after Exit is the one Exit caused.
        drainStops()
        Host.dialog.click(R.id.txtExit)
        assertTrue(a.isFinishing)
        assertEquals(svc, shadowOf(app).nextStoppedService.component!!.className)
    }

    /** The picture pauses and opens the set-as dialog; Cancel resumes. */
    @Test
    fun pictureOpensSetAsDialog() {
        val a = start(1).get()
        Host.tapPicture(a)
        assertFalse(mp(a).isPlaying)
        val d = Host.dialog
        assertEquals(
            strings(R.string.download_wallpaper, R.string.download_mp3_file, R.string.set_as_ringtone,
                R.string.set_as_wallpaper, R.string.cancel),
            d.texts(R.id.txtDownloadWallpaper, R.id.txtDownloadMp3File, R.id.txtSetAsRingtone,
                R.id.txtSetAsWallPaper, R.id.txtCancel)
        )
        d.click(R.id.txtCancel)
        assertFalse(d.isShowing)
        playing(a, true)
    }

    /** With no player (its creation failed), the picture and back still open their dialogs. */
    @Test
    fun noPlayerStillOpensDialogs() {
        ShadowMediaPlayer.setMediaInfoProvider { null }
        val a = start().get()
        Host.tapPicture(a)
        assertNotNull(Host.dialog.findViewById(R.id.txtSetAsWallPaper))
        a.onBackPressed()
        assertNotNull(Host.dialog.findViewById(R.id.txtExit))
    }

    /** Back → exit dialog; privacy policy, Cancel resumes, Exit stops all and finishes. */
    @Test
    fun backShowsExitDialog() {
        val a = start().get()
        a.onBackPressed()
        assertFalse(mp(a).isPlaying)
        var d = Host.dialog
        assertEquals(
            strings(R.string.download_wallpaper, R.string.download_mp3_file, R.string.rate_us, R.string.share,
                R.string.privacy_policy, R.string.cancel, R.string.exit),
            d.texts(R.id.txtDownloadWallpaper, R.id.txtDownloadMp3File, R.id.txtRateUs, R.id.txtShare,
                R.id.txtPrivacyPolicy, R.id.txtCancel, R.id.txtExit)
        )
        // The privacy policy item sends a VIEW intent on the URL held in the url_privacy_policy
        // string.
        d.click(R.id.txtPrivacyPolicy)
        val i = shadowOf(a).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, app.getString(R.string.url_privacy_policy)), listOf(i.action, i.dataString))
        d.click(R.id.txtCancel)
        assertFalse(d.isShowing)
        playing(a, true)
        a.onBackPressed()
        d = Host.dialog
        drainStops()
        d.click(R.id.txtExit)
        // Exit leaves the player in the stopped state, not merely paused, and stops the
        // notification service before finishing.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(mp(a)).state)
        assertTrue(a.isFinishing)
        assertEquals(svc, shadowOf(app).nextStoppedService.component!!.className)
    }

    /** Rate Us and Share from the completed and exit dialogs: the same intents as Home's Rate Us and Share. */
    @Test
    fun dialogsRateAndShareAsHome() {
        // The key joins the intent's URI with that of any chooser's inner intent, so two Share
        // choosers compare by the SEND they carry.
        fun key(i: Intent) = i.toUri(0) + i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.toUri(0)
        Host.online(true)
        val h = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = listOf(R.id.imgRateUs, R.id.imgShare).map {
            h.findViewById<View>(it).performClick()
            key(shadowOf(h).nextStartedActivity)
        }
        Host.online(false)
        val a = start().get()
        // Pausing offline opens the completed dialog without an ad, and back then opens the exit
        // dialog. Only after both are open is the network turned on for the clicks.
        click(a, R.id.imgPlay)
        val done = Host.dialog
        a.onBackPressed()
        Host.online(true)
        for (d in listOf(done, Host.dialog)) assertEquals(home, listOf(R.id.txtRateUs, R.id.txtShare).map {
            d.click(it)
            key(shadowOf(a).nextStartedActivity)
        })
    }

    /** The first start schedules one daily alarm, a second none; it posts a notification opening Home. */
    @Test
    fun dailyReminderSetOnce() {
        start()
        val am = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = am.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertTrue(PreferenceManager(app).getIsReminderSet())
        start()
        // assertSame shows that the second start left the first alarm as the only one rather than
        // scheduling another.
        assertSame(alarm, am.scheduledAlarms.single())
        // Firing the alarm and idling must leave exactly one notification, whose content intent
        // opens Home.
        am.fireAlarm(alarm)
        Host.idle()
        val n = nm.allNotifications.single()
        assertEquals(HomeActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }

    /** Paused while playing → notification service; resume stops it; none when not playing. */
    @Test
    fun playbackNotification() {
        val c = start()
        // Pausing the activity lifecycle while the track plays starts the notification service.
        c.pause()
        val i = shadowOf(app).nextStartedService
        assertEquals(svc, i.component!!.className)
        // The service is built from the started intent and given one start command, which must
        // post one notification.
        val s = Robolectric.buildService(MyNotificationService::class.java, i).create().startCommand(0, 1)
        assertEquals(1, nm.allNotifications.size)
        drainStops()
        c.resume()
        assertEquals(svc, shadowOf(app).nextStoppedService.component!!.className)
        s.destroy()
        assertTrue(nm.allNotifications.isEmpty())
        // After the play button pauses playback, a lifecycle pause starts no service.
        click(c.get(), R.id.imgPlay)
        c.pause()
        assertNull(shadowOf(app).nextStartedService)
    }
}
