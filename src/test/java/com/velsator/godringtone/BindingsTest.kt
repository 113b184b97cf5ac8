/*
 * Inflates each generated view binding under Robolectric and checks that the root and every public
 * field of the binding class came out non-null, so a layout that loses or renames a bound view
 * fails here.
 */
package com.velsator.godringtone

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.velsator.godringtone.databinding.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /** Every binding inflates its layout and finds each view it binds. */
    @Test fun allInflate() {
        // Inflation uses the app theme, so layouts that refer to theme attributes resolve as they
        // do in the app.
        val i = LayoutInflater.from(ContextThemeWrapper(Host.app, R.style.AppTheme))
        val all = listOf<(LayoutInflater) -> ViewBinding>(ActivityFullScreenAdBinding::inflate, ActivityHomeBinding::inflate,
            ActivityMainBinding::inflate, ActivityMainListBinding::inflate, DialogDownloadConfirmationBinding::inflate,
            DialogExitBinding::inflate, DialogMp3CompleteBinding::inflate, DialogPlayMp3Binding::inflate,
            DialogSetAsBinding::inflate, ItemHistoryBinding::inflate, ItemPlayerBinding::inflate,
            ItemProgressBinding::inflate, LayoutNoInternetBinding::inflate, ProgressViewLayoutBinding::inflate)
        for (f in all) {
            val b = f(i)
            assertNotNull(b.root)
            b.javaClass.fields.forEach { assertNotNull(it.name, it.get(b)) }
        }
    }
}
