/*
 * Robolectric tests that open MainActivity at a track position, tap the picture, pick a set-as
 * item and answer the confirmation dialog, then check what reached the system. setUp calls
 * Host.tracks and Host.online(true) and grants storage before any activity exists, so each action
 * passes its checks unless a test changes that first. Results are read from the shadow content
 * resolver's recorded inserts, files on disk, the wallpaper shadow, the latest toast and
 * Host.message. Host also supplies the shown dialog and the idle step between actions.
 */
package com.velsator.godringtone

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.velsator.godringtone.ui.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The set-as actions behind the confirmation dialog and the rewarded ad. */
@RunWith(RobolectricTestRunner::class)
class ActionsTest {
    private val app = Host.app
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Permissions are granted before start; refusedPermissionShowsTheActionsMessage denies
        // them again before its own start.
        Host.tracks()
        Host.online(true)
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Position 3 plays ganeshji1, 4 plays ganeshji2 and 5 plays hanumanji1, as the byte
     * comparisons below check.
     */
    private fun start(pos: Int = 3) {
        activity = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra(MainActivity.RING_POSITION, pos)
        ).setup().get()
    }

    /** Taps the picture on screen, then the set-as item with that id. */
    private fun setAs(item: Int) {
        Host.tapPicture(activity)
        Host.dialog.findViewById<View>(item).performClick()
    }

    private fun click(id: Int) = Host.dialog.findViewById<View>(id).performClick()

    /**
     * Filters by collection uri, so image and audio inserts are counted apart.
     */
    private fun inserts(uri: Uri) = shadowOf(app.contentResolver).insertStatements.filter { it.uri == uri }

    @Test
    fun downloadWallpapersSavesAllPictures() {
        start()
        setAs(R.id.txtDownloadWallpaper)
        click(R.id.btnYes)
        val values = inserts(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).map { it.contentValues }
        // Expects 24 pictures in order, each named with a two-digit index, e.g. 7 gives
        // img_07.jpg; only the first row's folder is checked.
        assertEquals((1..24).map { "img_%02d.jpg".format(it) }, values.map { it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) })
        assertEquals("Pictures/God Ringtone", values[0].getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals(app.getString(R.string.msg_wallpaper_download_success), Host.message)
    }

    @Test
    fun downloadMp3SavesTheTrack() {
        start(3)
        setAs(R.id.txtDownloadMp3File)
        click(R.id.btnYes)
        // single fails unless exactly one audio row was inserted.
        val insert = inserts(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).single()
        assertEquals("ringtone_ganeshji1.mp3", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Music/God Ringtone", insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // The inserted row is expected at id 1, and its stream must match the raw track byte for
        // byte.
        val uri = Uri.parse("${MediaStore.Audio.Media.EXTERNAL_CONTENT_URI}/1")
        assertArrayEquals(app.resources.openRawResource(R.raw.ganeshji1).readBytes(),
            app.contentResolver.openInputStream(uri)!!.readBytes())
        assertEquals(app.getString(R.string.msg_mp3_download_success), Host.message)
    }

    /** Before Android 10 each track is written to its own ringtone_<name>.mp3 in the app's folder. */
    @Test
    fun downloadMp3BeforeQKeepsEachTrack() {
        val sdk = Build.VERSION.SDK_INT
        start(3)
        // Two tracks are saved to check that each keeps its own file rather than overwriting one
        // name.
        for (pos in 3..4) {
            activity.findViewById<ViewPager>(R.id.viewPager).currentItem = pos
            Host.idle()
            setAs(R.id.txtDownloadMp3File)
            // SDK_INT reads P only around Yes, so the activity and dialog are built under the real
            // level. The finally block restores it even if the click throws, so later tests are
            // unaffected.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
            try { click(R.id.btnYes) } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        }
        val dir = File(Environment.getExternalStorageDirectory(), "God Ringtone")
        for ((name, raw) in listOf("ganeshji1" to R.raw.ganeshji1, "ganeshji2" to R.raw.ganeshji2))
            assertArrayEquals(app.resources.openRawResource(raw).readBytes(), File(dir, "ringtone_$name.mp3").readBytes())
    }

    @Test
    fun setAsRingtoneMakesTheTrackTheDefault() {
        // Robolectric's media provider refuses a delete that matches nothing; the plain resolver records it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null)
        start(5)
        setAs(R.id.txtSetAsRingtone)
        click(R.id.btnYes)
        // The copy is named after the position, here 5, in the external cache folder.
        val copy = File(app.externalCacheDir, "5")
        assertArrayEquals(app.resources.openRawResource(R.raw.hanumanji1).readBytes(), copy.readBytes())
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        // DATA must point at that cached copy, not at the raw resource.
        assertEquals(copy.absolutePath, insert.contentValues.getAsString(MediaStore.MediaColumns.DATA))
        // The default ringtone must be the inserted row, its uri plus id 1.
        assertEquals(insert.uri.buildUpon().appendPath("1").build(),
            RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))
        assertEquals("Ringtone is Changed Successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun setAsRingtoneWithoutWriteSettingsOpensItsScreenThenGoesOn() {
        Host.canWriteSettings(false)
        start()
        setAs(R.id.txtSetAsRingtone)
        // Without write-settings, the action opens the system screen for this package instead of
        // the dialog.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.action)
        assertEquals("package:" + app.packageName, request.intent.dataString)
        Host.canWriteSettings(true)
        // The result code is 0; the test expects the confirmation anyway, once write-settings is
        // granted.
        shadowOf(activity).receiveResult(request.intent, 0, null)
        assertEquals(confirmation(R.string.set_as_ringtone), Host.dialog.findViewById<TextView>(R.id.txtTitleMessage).text)
    }

    @Test
    fun setAsWallpaperSetsThePictureScaledToTheScreen() {
        start()
        setAs(R.id.txtSetAsWallPaper)
        click(R.id.btnYes)
        val wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        val metrics = activity.resources.displayMetrics
        // The wallpaper bitmap must match the display's pixel size exactly.
        assertEquals(metrics.widthPixels to metrics.heightPixels, wallpaper.width to wallpaper.height)
        assertEquals("Wallpaper Changed Successfully", ShadowToast.getTextOfLatestToast())
    }

    /** Each action asks for storage; refused, its own message shows with Retry, which asks again. */
    @Test
    fun refusedPermissionShowsTheActionsMessage() {
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        start()
        mapOf(
            R.id.txtDownloadWallpaper to R.string.error_msg_storage_permission_download_wallpaper,
            R.id.txtDownloadMp3File to R.string.error_msg_storage_permission_download_mp3,
            R.id.txtSetAsRingtone to R.string.error_msg_storage_permission_set_ringtone
        ).forEach { (item, msg) ->
            setAs(item)
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(setOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toSet())
            // The request code is echoed from the recorded request, whatever value the activity
            // used.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(2) { PackageManager.PERMISSION_DENIED })
            assertEquals(app.getString(msg), Host.message)
            val retry = Host.dialog.findViewById<TextView>(android.R.id.button1)
            assertEquals(app.getString(R.string.alert_dialog_retry), retry.text)
            retry.performClick()
            Host.idle()
            // assertNotSame checks identity, so Retry must start a new permission request.
            assertNotSame(request, shadowOf(activity).lastRequestedPermission)
        }
    }

    /**
     * The expected title: msg_download_confirmation with the action's label substituted.
     */
    private fun confirmation(action: Int) =
        app.getString(R.string.msg_download_confirmation).format(app.getString(action))

    /** The confirmation names its action, shows the loaded native ad and hides the banner; No restores it. */
    @Test
    fun confirmationDialogNamesTheActionAndNoRestoresTheBanner() {
        start()
        setAs(R.id.txtSetAsWallPaper)
        assertEquals(confirmation(R.string.set_as_wallpaper), Host.dialog.findViewById<TextView>(R.id.txtTitleMessage).text)
        assertEquals(View.VISIBLE, Host.dialog.findViewById<View>(R.id.adTemplate).visibility)
        val banner = activity.findViewById<View>(R.id.adView)
        assertEquals(View.GONE, banner.visibility)
        // Kept before No, since the dialog is checked after it closes.
        val confirm = Host.dialog
        click(R.id.btnNo)
        assertEquals(false, confirm.isShowing)
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun confirmationOfflineSaysNoInternet() {
        start()
        // Going offline after start leaves setup unaffected; the tap on the item must then report
        // no internet.
        Host.online(false)
        setAs(R.id.txtSetAsWallPaper)
        assertEquals(app.getString(R.string.error_msg_no_internet_connection), Host.message)
    }

    /** A second Yes before the next rewarded ad has loaded does nothing but ask to try again. */
    @Test
    fun yesWithNoRewardedAdLoadedAsksToTryAgain() {
        start()
        setAs(R.id.txtSetAsWallPaper)
        // The first Yes uses the loaded rewarded ad; the second finds none loaded yet.
        click(R.id.btnYes)
        setAs(R.id.txtSetAsWallPaper)
        click(R.id.btnYes)
        assertEquals("Failed, Please try again.", Host.message)
    }
}
