/*
 * Drives the screen that shows the pictures in a grid. It checks the grid's shape and first
 * picture, and the banner's visibility as the network comes and goes. It also checks that a tap
 * opens the player at the tapped position, and the adapter's rules for loader rows and for rows
 * with no position. Network state and track length come from Host, and Host.idle runs pending
 * main-looper work before the views are inspected.
 */
package com.velsator.godringtone

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velsator.godringtone.ui.main.MainActivity
import com.velsator.godringtone.ui.main.MainAdapter
import com.velsator.godringtone.ui.main.MainListActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class GridTest {
    /**
     * Each call builds and sets up a fresh activity, so the banner check at the end sees what a
     * newly opened screen shows under the current network.
     */
    private fun grid() = Robolectric.buildActivity(MainListActivity::class.java).setup().get()
    private val MainListActivity.list get() = findViewById<RecyclerView>(R.id.mRecyclerView)
    private val MainListActivity.ad get() = findViewById<View>(R.id.adView).visibility

    /** A 2-column grid of 24 pictures; banner shown online, hidden offline, back when online. */
    @Test fun gridAndBanner() {
        val a = grid()
        Host.idle()
        assertEquals(2, (a.list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(24, a.list.adapter!!.itemCount)
        val img = a.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.imgNews)
        assertEquals(R.drawable.bholenath1, shadowOf(img.drawable).createdFromResId)
        assertEquals(View.GONE, a.ad)
        // tell = true also fires the registered network callbacks, so the screen that is already
        // open updates without being recreated.
        Host.online(true, tell = true)
        assertEquals(View.VISIBLE, a.ad)
        assertEquals(View.VISIBLE, grid().ad)
    }

    /** Tapping cell 3 opens MainActivity at 3, playing track 3. */
    @Test fun tapOpensPicture() {
        Host.tracks()
        val a = grid()
        Host.idle()
        a.list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, i.component!!.className)
        assertEquals(3, i.getIntExtra(MainActivity.RING_POSITION, -1))
        var mp: MediaPlayer? = null
        // The listener captures the MediaPlayer the player screen creates, so its source and state
        // can be checked without reaching into the activity.
        ShadowMediaPlayer.setCreateListener { p, _ -> mp = p }
        val m = Robolectric.buildActivity(MainActivity::class.java, i).setup().get()
        assertEquals(3, m.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(R.raw.ganeshji1, shadowOf(mp).sourceResId)
        assertTrue(mp!!.isPlaying)
    }

    /** Rules: a null entry gives the loader row; a tap on a row with no position (-1) opens nothing. */
    @Test fun loaderRowAndNoPosition() {
        val a = grid()
        // The cast lets a null entry into the list. A null gives view type 1 (the loader row),
        // while a drawable gives type 2.
        @Suppress("UNCHECKED_CAST")
        val ad = MainAdapter(a, arrayListOf(null, R.drawable.bholenath1) as ArrayList<Int>, a)
        assertEquals(listOf(1, 2), listOf(ad.getItemViewType(0), ad.getItemViewType(1)))
        val loader = ad.onCreateViewHolder(a.list, 1)
        ad.onBindViewHolder(loader, 0)
        assertTrue(loader is MainAdapter.ProgressViewHolder)
        assertNull(loader.itemView.findViewById(R.id.imgNews))
        ad.onCreateViewHolder(a.list, 2).itemView.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
