/*
 * Checks the second player screen, opened from Home through its startActivity helper. It covers
 * the page and track it opens on, the banner following the network, the next, previous, swipe and
 * play controls, and the seek bar with its time labels. This screen exposes its player as mp and
 * its track table as godRing, so the tests read them directly. Every track lasts 2500 ms.
 */
package com.velsator.godringtone

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.velsator.godringtone.ui.home.HomeActivity
import com.velsator.godringtone.ui.ringtonePlayer.RingtonePlayerActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RingtonePlayerTest {
    @Before fun init() { Host.tracks() }

    private fun open(pos: Int? = null): RingtonePlayerActivity {
        val h = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        RingtonePlayerActivity.startActivity(h)
        val i = shadowOf(h).nextStartedActivity
        // The page is passed by adding the MyImageRington extra to the intent the helper produced,
        // since the helper takes no position.
        pos?.let { i.putExtra("MyImageRington", it) }
        return Robolectric.buildActivity(RingtonePlayerActivity::class.java, i).setup().get()
    }
    private val RingtonePlayerActivity.page get() = findViewById<ViewPager>(R.id.viewPager).currentItem
    private val RingtonePlayerActivity.track get() = shadowOf(mp).sourceResId
    private fun RingtonePlayerActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun RingtonePlayerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens at page 0 playing track 0, or at the MyImageRington page; banner follows the network. */
    @Test fun opensAndPlays() {
        val a = open()
        assertEquals(0, a.page)
        assertEquals(R.raw.bholenath1, a.track)
        assertTrue(a.mp!!.isPlaying)
        assertEquals(View.GONE, a.findViewById<View>(R.id.adView).visibility)
        Host.online(true, tell = true)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.adView).visibility)
        val b = open(5)
        assertEquals(5, b.page)
        assertEquals(R.raw.hanumanji1, b.track)
        // The track table entry at the opened page must be the track that plays, which ties page 5
        // to hanumanji1.
        assertEquals(R.raw.hanumanji1, b.godRing[5])
    }

    /** Next/previous (bounded at both ends), swipe and play/pause pick and drive the right track. */
    @Test fun controls() {
        val a = open()
        // Previous at page 0 and next at page 23 keep both the page and its track.
        a.click(R.id.imgPrevious)
        assertEquals(0, a.page)
        assertEquals(R.raw.bholenath1, a.track)
        a.click(R.id.imgNext)
        assertEquals(1, a.page)
        assertEquals(R.raw.bholenath2, a.track)
        a.click(R.id.imgPrevious)
        assertEquals(R.raw.bholenath1, a.track)
        a.findViewById<ViewPager>(R.id.viewPager).currentItem = 23
        assertEquals(R.raw.waheguru1, a.track)
        a.click(R.id.imgNext)
        assertEquals(23, a.page)
        assertEquals(R.raw.waheguru1, a.track)
        assertTrue(a.mp!!.isPlaying)
        a.click(R.id.imgPlay)
        assertFalse(a.mp!!.isPlaying)
        a.click(R.id.imgPlay)
        assertTrue(a.mp!!.isPlaying)
        // Only one update task is queued after all these controls, so they do not stack seek-bar
        // updates.
        assertEquals(1, Host.queuedUpdates())
    }

    /** The seek bar and time labels follow playback; a drag moves playback to that share. */
    @Test fun seek() {
        val a = open()
        val bar = a.findViewById<SeekBar>(R.id.seekBar)
        Host.idle(1000)
        // 1000 ms is 1 whole second of a 2 second duration, so the bar shows 50.
        assertEquals(50, bar.progress)
        assertEquals("00:00:01", a.text(R.id.textStartDuration))
        assertEquals("00:00:02", a.text(R.id.textEndDuration))
        assertEquals(1, Host.queuedUpdates())
        a.onStartTrackingTouch(bar)
        bar.progress = 80
        Host.idle(300)
        assertEquals(80, bar.progress)
        a.onStopTrackingTouch(bar)
        Host.idle()
        // 80 percent of 2500 ms is 2000 ms.
        assertEquals(2000, a.mp!!.currentPosition)
    }
}
