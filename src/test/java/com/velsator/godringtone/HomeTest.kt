/*
 * Opens the home screen from the app's launch intent before each test and checks its buttons.
 * Start opens the grid, while Rate Us and Share send store intents online and show the no-internet
 * dialog offline. Each button is pressed with performClick, and started intents are read back one
 * at a time from the shadow activity. The offline message is read from the latest AlertDialog
 * through Host.
 */
package com.velsator.godringtone

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velsator.godringtone.ui.home.HomeActivity
import com.velsator.godringtone.ui.main.MainListActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var a: HomeActivity
    private val noNet get() = a.getString(R.string.error_msg_no_internet_connection)

    @Before fun open() {
        // Building from the launch intent ties the test to the manifest: the intent's component
        // must name HomeActivity.
        val launch = Host.app.packageManager.getLaunchIntentForPackage(Host.app.packageName)
        a = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
    }

    private fun click(id: Int) = a.findViewById<View>(id).performClick()
    /**
     * Walks the view tree depth first and collects the text of each TextView that is shown, so
     * hidden labels do not count.
     */
    private fun words(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { words(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    /** The launcher opens Home, which shows Start, Rate Us and Share. */
    @Test fun opensWithButtons() {
        assertEquals(HomeActivity::class.java.name, a.intent.component!!.className)
        assertTrue(words(a.window.decorView).containsAll(listOf("Start", "Rate Us", "Share")))
    }

    /** Start opens the grid. */
    @Test fun startOpensGrid() {
        click(R.id.txtStart)
        assertEquals(MainListActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** Online a store VIEW intent goes out; offline the no-internet message shows. */
    @Test fun rateUs() {
        Host.online(true)
        click(R.id.imgRateUs)
        val i = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertEquals("market://details?id=com.velsator.godringtone", i.dataString)
        // Only the bits of App.flagId are compared, so other flags on the intent do not matter.
        assertEquals(App.flagId, i.flags and App.flagId)
        Host.online(false)
        click(R.id.imgRateUs)
        // nextStartedActivity consumes the queue, so null here means the offline click started
        // nothing.
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(noNet, Host.message)
    }

    /** Online a chooser for a text/plain SEND with the store link; offline the no-internet message. */
    @Test fun share() {
        Host.online(true)
        click(R.id.imgShare)
        val c = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, c.action)
        val s = c.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, s.action)
        assertEquals("text/plain", s.type)
        assertEquals("https://play.google.com/store/apps/details?id=com.velsator.godringtone", s.getStringExtra(Intent.EXTRA_TEXT))
        Host.online(false)
        click(R.id.imgShare)
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(noNet, Host.message)
    }
}
