package com.velsator.godringtone

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start under Robolectric, its host here: finds the launcher activity through the
 * manifest's MAIN/LAUNCHER filter, starts it with the real theme and layouts and prints what its
 * screen shows. Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        println("Started $name, title: ${activity.title}")
        printShown(activity.window.decorView)
    }

    private fun printShown(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) {
            println((if (view.isClickable) "[button] " else "[text] ") + view.text)
        } else if (view.hasOnClickListeners()) {
            println("[button] " + view.resources.getResourceEntryName(view.id))
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printShown(view.getChildAt(i))
        }
    }
}
