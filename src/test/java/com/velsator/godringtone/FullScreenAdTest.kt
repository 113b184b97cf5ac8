package com.velsator.godringtone

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.velsator.godringtone.ui.ads.FullScreenAdActivity
import com.velsator.godringtone.ui.home.HomeActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class FullScreenAdTest {
    /** Its helpers start it (with the boolean or without); it spins, shows the ad, returns RESULT_OK and the boolean.
     * The choreographer is paused, else the endless spin's frames run the clock past the close. */
    @Test fun showsAdAndReturnsFlag() {
        val h = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        FullScreenAdActivity.startActivity(h)
        val plain = shadowOf(h).nextStartedActivity
        assertEquals(FullScreenAdActivity::class.java.name, plain.component!!.className)
        assertFalse(plain.hasExtra(Intent.EXTRA_TEXT))
        FullScreenAdActivity.startActivityForResult(h, FullScreenAdActivity.CALLBACK, true)
        val f = shadowOf(h).nextStartedActivityForResult
        assertEquals(FullScreenAdActivity.CALLBACK, f.requestCode)
        assertEquals(FullScreenAdActivity::class.java.name, f.intent.component!!.className)
        ShadowChoreographer.setPaused(true)
        val a = Robolectric.buildActivity(FullScreenAdActivity::class.java, f.intent).setup().get()
        Host.idle(100)
        val spin = a.findViewById<View>(R.id.imgLoading).animation
        assertTrue(spin is RotateAnimation && spin.repeatCount == Animation.INFINITE && spin.hasStarted() && !spin.hasEnded())
        assertTrue(App.showingOtherAds)
        assertFalse(a.isFinishing)
        Host.idle(300)
        assertTrue(a.isFinishing)
        assertFalse(App.showingOtherAds)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(shadowOf(a).resultIntent.getBooleanExtra(Intent.EXTRA_TEXT, false))
    }

    /** Back on the spinner before the ad has loaded: the ad fails to show, and the screen still closes and lowers the flag. */
    @Test fun adThatFailsToShowStillCloses() {
        ShadowChoreographer.setPaused(true)
        val a = Robolectric.buildActivity(FullScreenAdActivity::class.java).create().get()
        a.onBackPressed()
        Host.idle(500)
        assertFalse(App.showingOtherAds)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }
}
