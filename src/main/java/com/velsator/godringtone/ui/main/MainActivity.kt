/*
 * Plays one of a fixed set of bundled audio clips in full screen, with a swipeable pager of
 * matching images, and lets the user save a clip or image or apply it as ringtone or wallpaper
 * once a rewarded ad pays out. Three parallel arrays are indexed by ringPos. The launch extra, the
 * pager and the next/previous buttons all move ringPos before playSong rebuilds the MediaPlayer. A
 * Handler polls the player every 100 ms to drive the seek bar, and when progress reaches 100 while
 * playing it resets the player and routes to a full screen ad or a completion dialog. A set-as
 * action passes through a storage-permission check, a write-settings check for ringtones, a
 * confirmation dialog with a native ad, and finally the rewarded ad, whose reward callback
 * performs the action; banner visibility follows connectivity events received between onStart and
 * onStop.
 */
package com.velsator.godringtone.ui.main

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.velsator.godringtone.App
import com.velsator.godringtone.R
import com.velsator.godringtone.dailyRepeatingAlarmNotification.AlarmUtils
import com.velsator.godringtone.databinding.ActivityMainBinding
import com.velsator.godringtone.databinding.DialogDownloadConfirmationBinding
import com.velsator.godringtone.databinding.DialogExitBinding
import com.velsator.godringtone.databinding.DialogMp3CompleteBinding
import com.velsator.godringtone.databinding.DialogPlayMp3Binding
import com.velsator.godringtone.databinding.DialogSetAsBinding
import com.velsator.godringtone.services.MyNotificationService
import com.velsator.godringtone.ui.ads.FullScreenAdActivity
import com.velsator.godringtone.utils.CurrentTime
import com.velsator.godringtone.utils.PreferenceManager
import com.velsator.godringtone.utils.Util
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar

/**
 * The activity itself is passed as the click listener, seek bar listener, connectivity listener
 * and pager adapter callback, so each of those interfaces is served by a method below.
 */
class MainActivity : AppCompatActivity(),
    View.OnClickListener,
    ConnectivityProvider.ConnectivityStateListener,
    SeekBar.OnSeekBarChangeListener,
    ImageDetailAdapter.CallBack {
    /**
     * Assigned to this in bindViews; being lateinit, any use before onCreate runs throws.
     */
    private lateinit var mContext: Context
    private lateinit var binding: ActivityMainBinding

    private lateinit var mPreferenceManager: PreferenceManager

    // 1: download wallpaper, 2: download mp3 file, 3: set as ringtone, 4: set as wallpaper
    private var setAsAction: Int = 0

    /**
     * Written only by onPageSelected, which copies it straight into ringPos.
     */
    private var currentPage: Int = 0

    /**
     * Built in bindViews, so the lifecycle methods reach it through ?.let and do nothing if it is
     * still null.
     */
    private var serviceIntent: Intent? = null

    /**
     * Lazy, so the provider is first created when onStart registers this activity as a listener.
     */
    private val provider by lazy { ConnectivityProvider.createProvider(this) }

    /**
     * Shared by the set-as menu and the exit dialog; whichever opened last is the one closed by
     * later dismiss calls, including those in setWallPaper and setRingTone.
     */
    private var dialogSetAs: Dialog? = null

    private var uri: Uri? = null

    /**
     * Both ad fields are filled asynchronously by load callbacks and stay null until a load
     * succeeds.
     */
    private var mNativeAd: NativeAd? = null
    private var mRewardedAd: RewardedAd? = null


    // Media Player
    private var mediaPlayer: MediaPlayer? = null

    //handler to change timer
    private val mHandler = Handler(Looper.getMainLooper())

    //ringtone's Resources Id
    private val godRingList: IntArray = intArrayOf(
        R.raw.bholenath1,
        R.raw.bholenath2,
        R.raw.bholenath3,
        R.raw.ganeshji1,
        R.raw.ganeshji2,
        R.raw.hanumanji1,
        R.raw.kanaji1,
        R.raw.kanaji2,
        R.raw.kanaji3,
        R.raw.kanaji4,
        R.raw.kanaji5,
        R.raw.kanaji6,
        R.raw.gayatrimantra,
        R.raw.mataji1,
        R.raw.ramji1,
        R.raw.vishnuji1,
        R.raw.swaminarayan1,
        R.raw.swaminarayan2,
        R.raw.balaji1,
        R.raw.saibaba1,
        R.raw.saibaba2,
        R.raw.other1,
        R.raw.other2,
        R.raw.waheguru1
    )

    //ringtone's name List
    private val nameList: ArrayList<String> = arrayListOf(
        "bholenath1",
        "bholenath2",
        "bholenath3",
        "ganeshji1",
        "ganeshji2",
        "hanumanji1",
        "kanaji1",
        "kanaji2",
        "kanaji3",
        "kanaji4",
        "kanaji5",
        "kanaji6",
        "gayatrimantra",
        "mataji1",
        "ramji1",
        "vishnuji1",
        "swaminarayan1",
        "swaminarayan2",
        "balaji1",
        "saibaba1",
        "saibaba2",
        "other1",
        "other2",
        "waheguru1"
    )

    /**
     * Also handed to the pager adapter, so a pager page index is the same number as ringPos.
     */
    private val imageList: Array<Int> = arrayOf(
        R.drawable.bholenath1,
        R.drawable.bholenath2,
        R.drawable.bholenath3,
        R.drawable.ganeshji1,
        R.drawable.ganeshji2,
        R.drawable.hanumanji1,
        R.drawable.kanaji1,
        R.drawable.kanaji2,
        R.drawable.kanaji3,
        R.drawable.kanaji4,
        R.drawable.kanaji5,
        R.drawable.kanaji6,
        R.drawable.gytarimantra,
        R.drawable.mataji1,
        R.drawable.ramji1,
        R.drawable.vishnuji1,
        R.drawable.swaminarayan1,
        R.drawable.swaminarayan2,
        R.drawable.balaji1,
        R.drawable.saibaba1,
        R.drawable.saibaba2,
        R.drawable.other1,
        R.drawable.other2,
        R.drawable.waheguruji1
    )


    /**
     * The single index into all three arrays; playSong reads godRingList[ringPos] without a range
     * check of its own.
     */
    var ringPos: Int = 0

    /**
     * isPlaying lives in the companion object, so it is shared by every instance of this activity
     * in the process. It records whether the user wants playback, which is why pauses forced by
     * dialogs leave it true.
     */
    companion object {
        const val RING_POSITION = "RING_POSITION"
        private var isPlaying = false

        /**
         * The position passed here is read back in bindViews, which falls back to 0 when the extra
         * is absent.
         */
        fun startActivity(mContext: Context, ringPosition: Int) {
            mContext.startActivity(
                Intent(
                    mContext, MainActivity::class.java
                ).putExtra(RING_POSITION, ringPosition)
            )
        }
    }

    /**
     * The binding must be inflated and set before bindViews, because every step there touches
     * binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
    }

    /**
     * Wires preferences, ads, reminder, listeners and pager, then starts the clip at the launch
     * position; the page listener is attached last.
     */
    private fun bindViews() {

        mPreferenceManager = PreferenceManager(this)

        mContext = this@MainActivity

        //receive the selected song's position
        ringPos = intent.getIntExtra(RING_POSITION, 0)

        //Ads Sdk Setup
        MobileAds.initialize(mContext) {}
        // Both full screen ad types start loading right away so they may be ready by the time a
        // confirmation dialog opens.
        loadNativeTemplateAd()
        loadRewardedAd()
        //Banner Ad
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)

        serviceIntent = Intent(this, MyNotificationService::class.java)

        // Sets the first banner visibility from current connectivity; onResume and onStateChange
        // refresh it later.
        checkNetworkAndHideShowBannerAd()

        //Setting up 24 Hours Reminder System
        if (!mPreferenceManager.getIsReminderSet()) {
            // The repeating alarm is scheduled from the current time only on the first run,
            // because the flag set next is persisted and later launches skip this block.
            val myCalendar = Calendar.getInstance()
            val utils = AlarmUtils(this)
            utils.initRepeatingAlarm(myCalendar)
            mPreferenceManager.setIsReminderSet(true)
        }

        initializeResourcesList()

        binding.imgPlay.setOnClickListener(this)
        binding.imgNext.setOnClickListener(this)
        binding.imgPrevious.setOnClickListener(this)

        binding.imgBack.setOnClickListener(this)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Stays disabled until playSong enables it, so the user cannot drag before a player
        // exists.
        binding.seekBar.isEnabled = false

        binding.seekBar.setOnSeekBarChangeListener(this)


        // Passing this as the callback routes taps on a page image to onItemClick.
        binding.viewPager.adapter = ImageDetailAdapter(this, imageList.toList(), this)
        // Set before the page listener is added, so this jump fires no onPageSelected; playback
        // for the launch position comes from the explicit playSong call below.
        binding.viewPager.currentItem = ringPos

        // A launch position past the end of the array skips autoplay, leaving the player null
        // until a page is selected.
        if (ringPos < godRingList.size) {
            if (godRingList[ringPos] != 0) {
                try {
                    mediaPlayer?.release()
                    playSong()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, pos: Int) {

            }

            // Fires for user swipes and for programmatic currentItem changes that land on a
            // different page, and restarts playback at the new index.
            override fun onPageSelected(position: Int) {
                currentPage = binding.viewPager.currentItem
                ringPos = currentPage
                playSong()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Dispatches on view identity against the binding's buttons.
     */
    override fun onClick(view: View?) {
        if (view == binding.imgPlay) {
            if (mediaPlayer?.isPlaying == true) {
                // Passes isComplete = false, so if the ad activity returns OK the play-again
                // dialog is shown rather than the completion dialog.
                checkAndShowFullScreenAd(false)
                mediaPlayer?.pause()
                isPlaying = false
                binding.imgPlay.setImageResource(R.drawable.play)
            } else {
                // With no player yet, tapping play does nothing.
                mediaPlayer?.let {
                    it.start()
                    isPlaying = true
                    binding.imgPlay.setImageResource(R.drawable.pause)
                }
            }
        } else if (view == binding.imgNext) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.release()
            }
            // With 24 clips lastRingPos is 23: at ringPos 23 the button replays clip 23 instead of
            // wrapping, while at ringPos 5 it moves to 6 and moves the pager to match.
            val lastRingPos = godRingList.size - 1
            if (lastRingPos > 0) {
                if (ringPos >= lastRingPos || ringPos == lastRingPos) {
                    playSong()
                } else {
                    ringPos += 1
                    binding.viewPager.currentItem = ringPos
                    playSong()
                }
            } else {
                playSong()
            }


        } else if (view == binding.imgPrevious) {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.release()
            }
            // Mirrors the next button: at ringPos 0 it replays clip 0, otherwise it steps back one
            // and moves the pager.
            if (godRingList.size - 1 != 0) {
                if (ringPos <= 0) {
                    playSong()
                } else {
                    ringPos -= 1
                    binding.viewPager.currentItem = ringPos
                    playSong()
                }
            } else {
                playSong()
            }
        } else if (view == binding.imgBack) {
            onBackPressed()
        }
    }

    /**
     * Pauses without clearing isPlaying, so continueMusicIfPlaying can resume once the set-as menu
     * is cancelled or an action finishes.
     */
    override fun onItemClick(position: Int) {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
        showDialogSetAs()
    }

    /**
     * Function to play a song
     */
    fun playSong() {

        binding.seekBar.isEnabled = true
        binding.seekBar.progress = 0
        // A maximum of 100 makes seek bar progress a percentage, which is how the polling task and
        // onStopTrackingTouch read it.
        binding.seekBar.max = 100
        try {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer.create(this, godRingList[ringPos]).also {
                it?.start()
                isPlaying = true
                updateProgressBar()

                binding.imgPlay.setImageResource(R.drawable.pause)
                // On natural completion only the icon and flag change; the player is kept, so play
                // restarts it from the start.
                it?.setOnCompletionListener {
                    binding.imgPlay.setImageResource(R.drawable.play)
                    isPlaying = false
                }

            }

        } catch (e: IllegalStateException) {
        } catch (e: NullPointerException) {
        }
    }

    /**
     * Update timer on seekBar
     */
    private fun updateProgressBar() {
        // Removing first keeps a single chain of the task queued, so repeated playSong or seek
        // calls do not multiply the polling rate.
        mHandler.removeCallbacks(mUpdateTimeTask)
        mHandler.postDelayed(mUpdateTimeTask, 100)
    }

    /**
     * Reposts itself every 100 ms. If mediaPlayer is null, the !! throws before the repost, the
     * catch logs it and polling stops until updateProgressBar is called again.
     */
    private val mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {

            try {

                val totalDuration = mediaPlayer!!.duration.toLong()
                val currentDuration = mediaPlayer!!.currentPosition.toLong()

                // Displaying Total Duration time
                binding.textEndDuration.text = Util.milliSecondsToTimer(totalDuration)
                // Displaying time completed playing
                binding.textStartDuration.text = Util.milliSecondsToTimer(currentDuration)

                // Updating progress bar
                val progress = Util.getProgressPercentage(currentDuration, totalDuration)
                binding.seekBar.progress = progress

                // Completion is detected here only while isPlaying is still true; if the
                // completion listener has already cleared it, this branch is skipped and just the
                // icon changes.
                if (progress == 100 && isPlaying) {
                    Log.d("finish mp3", "Done")
                    // resetMediaPlayer clears isPlaying, so the next tick, which still runs, does
                    // not enter this branch again.
                    resetMediaPlayer()
                    checkAndShowFullScreenAd(true)
                }
                // Running this thread after 100 milliseconds
                mHandler.postDelayed(this, 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Polling is started by playSong and onStopTrackingTouch; the task's own updates and a
        // drag restart none.
    }

    /**
     * Polling is paused during a drag so the task does not move the thumb away from the user's
     * finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        mHandler.removeCallbacks(mUpdateTimeTask)
    }

    /**
     * Converts the dropped percentage back to milliseconds through Util.progressToTimer, seeks
     * there and resumes polling. With no player it shows a toast, and polling stays stopped.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        var totalDuration = 0
        mHandler.removeCallbacks(mUpdateTimeTask)
        if (mediaPlayer != null) {
            totalDuration = mediaPlayer!!.duration
            val currentPosition = Util.progressToTimer(seekBar.progress, totalDuration)
            mediaPlayer?.seekTo(currentPosition)
            updateProgressBar()
        } else {
            Toast.makeText(this, "please select song first", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When online it launches the ad activity and resets App.fullScreenAdCount. When offline it
     * shows the completion dialog directly, for a pause tap as well as for a finished clip.
     */
    private fun checkAndShowFullScreenAd(isComplete: Boolean) {
        if (Util.isNetConnected(this)) {
            openFullScreenAdForResult(isComplete)
            App.fullScreenAdCount = 0
        } else {
            showDialogMp3Completed()
        }

    }

    /**
     * Pauses without clearing isPlaying so that Cancel in the exit dialog resumes the same clip.
     */
    override fun onBackPressed() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
        showDialogExit()
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of its options. The first
     * three options go through the permission check, while the wallpaper option goes straight to
     * confirmation because setting a wallpaper writes no file here.
     */
    private fun showDialogSetAs() {
        dialogSetAs = Dialog(mContext)
        val binding = DialogSetAsBinding.inflate(layoutInflater)
        dialogSetAs?.apply {
            setContentView(binding.root)
            setCancelable(false)
            show()
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

        binding.txtDownloadWallpaper.setOnClickListener {

            // setAsAction must be set before the check, because the permission and settings result
            // callbacks read it to resume the same action.
            setAsAction = 1
            checkPermissionAndSetAction()
        }

        binding.txtDownloadMp3File.setOnClickListener {
            setAsAction = 2
            checkPermissionAndSetAction()
        }

        binding.txtSetAsRingtone.setOnClickListener {
            setAsAction = 3
            checkPermissionAndSetAction()
        }

        binding.txtSetAsWallPaper.setOnClickListener {
            setAsAction = 4
            showDownloadConfirmation(4, dialogSetAs)


        }

        binding.txtCancel.setOnClickListener {
            dialogSetAs?.dismiss()
            continueMusicIfPlaying()
        }
    }

    /**
     * Reuses the dialogSetAs field, so a later dismiss from a set-as action closes this dialog if
     * it was the last one opened.
     */
    private fun showDialogExit() {
        dialogSetAs = Dialog(this)
        val binding = DialogExitBinding.inflate(layoutInflater)
        dialogSetAs?.apply {
            setContentView(binding.root)
            setCancelable(false)
            show()
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

        binding.txtDownloadWallpaper.setOnClickListener {
            setAsAction = 1
            checkPermissionAndSetAction()
        }

        binding.txtDownloadMp3File.setOnClickListener {
            setAsAction = 2
            checkPermissionAndSetAction()
        }

        binding.txtRateUs.setOnClickListener {

            try {
                rateUs(mContext)

            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        binding.txtShare.setOnClickListener {
            share(mContext)
        }

        binding.txtPrivacyPolicy.setOnClickListener {
            val uri = Uri.parse(getString(R.string.url_privacy_policy))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        binding.txtCancel.setOnClickListener {
            dialogSetAs?.dismiss()
            continueMusicIfPlaying()
        }

        binding.txtExit.setOnClickListener {
            dialogSetAs?.dismiss()
            // The player is stopped only when the isPlaying flag is true; a paused player is left
            // for release in onDestroy.
            if (isPlaying) {
                mediaPlayer?.stop()
            }
            // Stops the notification service so nothing keeps running once the activity finishes.
            serviceIntent?.let { it1 -> stopService(it1) }
            finish()
        }
    }

    /**
     * Open the app's store page to rate it
     */
    private fun rateUs(context: Context) {

        if (Util.isNetConnected(context)) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + context.packageName
                    )
                ).addFlags(App.flagId)
            )
        } else {
            Util.showDialogMessage(
                this,
                getString(R.string.error_msg_no_internet_connection)
            )
        }
    }

    /**
     * Share this app  with others
     */
    private fun share(context: Context) {

        if (Util.isNetConnected(context)) {
            val appName = context.resources.getString(R.string.app_name)
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                appName
            )
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                ("https://play.google.com/store/apps/details?id=" + context.packageName)
            )
            val intent = Intent.createChooser(sharingIntent, "Share using")
            intent.addFlags(App.flagId)
            context.startActivity(intent)
        } else {
            Util.showDialogMessage(
                this,
                getString(R.string.error_msg_no_internet_connection)
            )
        }
    }

    /**
     * Check storage permission is granted or not
     */
    private fun checkPermissionAndSetAction() {
        if (checkPermission()) {
            when (setAsAction) {
                1, 2 -> {
                    showDownloadConfirmation(setAsAction, dialogSetAs)
                }
                3 -> {

                    // Setting the default ringtone also needs the system-settings write
                    // permission, which is granted on a separate system screen rather than through
                    // a runtime dialog.
                    if (getCanWriteSettings(this)) {
                        showDownloadConfirmation(setAsAction, dialogSetAs)
                    } else {
                        startManageWriteSettingsPermission()
                    }

                }
            }
        } else {
            requestPermission()
        }

    }

    /**
     * Both storage permissions must be granted; one alone counts as not granted.
     */
    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Below API 23 nothing is launched, since permissions there are granted at install time.
     */
    private fun requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMultiplePermissions.launch(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            )
        }
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. When both permissions are granted it retries the action;
     * otherwise it shows an alert whose text depends on setAsAction and defaults to the ringtone
     * message.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            permissions.entries.forEach {
                Log.d("MusicFragment", "${it.key} = ${it.value}")
            }
            if (permissions[Manifest.permission.READ_EXTERNAL_STORAGE] == true
                && permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
            ) {
                checkPermissionAndSetAction()
            } else {
                var errorMsg = getString(R.string.error_msg_storage_permission_set_ringtone)
                when (setAsAction) {
                    1 -> {
                        errorMsg =
                            getString(R.string.error_msg_storage_permission_download_wallpaper)
                    }
                    2 -> {
                        errorMsg = getString(R.string.error_msg_storage_permission_download_mp3)

                    }
                    3 -> {
                        errorMsg = getString(R.string.error_msg_storage_permission_set_ringtone)

                    }
                }
                val builder =
                    AlertDialog.Builder(this)
                builder.setMessage(errorMsg)
                    .setCancelable(false)
                    .setPositiveButton(
                        getString(
                            R.string.alert_dialog_retry
                        )
                    ) { dialog, _ ->
                        checkPermissionAndSetAction()
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        getString(R.string.cancel)
                    ) { dialog, _ -> dialog.dismiss() }
                val alert = builder.create()
                alert.setTitle(getString(R.string.app_name))
                alert.show()
            }

        }


    /**
     * Opens the system write-settings screen for this package; the outcome is handled by
     * resultLauncher.
     */
    private fun startManageWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(
                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + this.packageName)
            )
            resultLauncher.launch(intent)
        }
    }

    /**
     * The result code is ignored and canWrite is read again directly, so the action resumes only
     * if the user actually toggled the permission on.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (getCanWriteSettings(this)) {
                checkPermissionAndSetAction()
            } else {
                Toast.makeText(mContext, "Write settings permission is not granted!", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Below API 23 write-settings access comes with the manifest, so it is reported as granted.
     */
    private fun getCanWriteSettings(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(context)
        } else {
            true
        }
    }

    // download confirmation
    private fun showDownloadConfirmation(action: Int, previousMenuDialog: Dialog?) {
        if (!Util.isNetConnected(this)) {
            Util.showDialogMessage(
                this,
                getString(R.string.error_msg_no_internet_connection)
            )
            return
        }
        if (mNativeAd == null) {
            // The load is asynchronous, so an ad requested here is usually available only the next
            // time this dialog opens.
            loadNativeTemplateAd()
        }
        val dialog = Dialog(this)
        val binding = DialogDownloadConfirmationBinding.inflate(layoutInflater)
        dialog.apply {
            setContentView(binding.root)
            setCancelable(false)
            show()
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }



        hideShowBannerAd(View.GONE)

        // An unexpected action value falls back to the download-wallpaper wording.
        val actionStr = when (action) {
            1 -> getString(R.string.download_wallpaper)
            2 -> getString(R.string.download_mp3_file)
            3 -> getString(R.string.set_as_ringtone)
            4 -> getString(R.string.set_as_wallpaper)
            else -> getString(R.string.download_wallpaper)
        }

        // The chosen action text is substituted into the format string resource.
        binding.txtTitleMessage.text = String.format(getString(R.string.msg_download_confirmation), actionStr)

        if (mNativeAd != null) {
            binding.adTemplate.visibility = View.VISIBLE
            binding.adTemplate.setNativeAd(mNativeAd)
            // Marks that another ad is on screen; the No button clears it, and on Yes the reward
            // callback clears it.
            App.showingOtherAds = true
        } else {
            binding.adTemplate.visibility = View.GONE
        }
        loadRewardedAd()

        binding.btnNo.setOnClickListener {
            dialog.dismiss()
            hideShowBannerAd(View.VISIBLE)
            App.showingOtherAds = false

        }
        binding.btnYes.setOnClickListener {
            if (Util.isNetConnected(this)) {

                dialog.dismiss()
                // The menu dialog passed in is closed together with this one, so neither remains
                // when the ad appears.
                previousMenuDialog?.dismiss()

                // No rewarded ad loaded yet: a new load starts and the user is told to try again.
                if (mRewardedAd == null) {
                    loadRewardedAd()
                    Util.showDialogMessage(this, "Failed, Please try again.")
                } else {
                    showRewardedAd(action)
                }
            } else {
                Util.showDialogMessage(
                    this,
                    getString(R.string.error_msg_no_internet_connection)
                )
            }

        }


    }


    /*
    Native Ads
      */
    private fun loadNativeTemplateAd() {

        // mNativeAd is assigned only from the load callback; the listener has no failure handling,
        // so a failed load leaves the field as it was.
        val builder = AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {}).forNativeAd { ad: NativeAd ->
            mNativeAd = ad
        }.build()

        adLoader.loadAd(AdRequest.Builder().build())


    }

    /**
     * The load completes asynchronously: mRewardedAd is replaced on success and cleared on
     * failure, so at any moment it holds the most recently loaded ad or null.
     */
    private fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(
            this, getString(R.string.rewarded_ad_unit_id), adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("RewardedAd", adError.message)
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d("RewardedAd", "Ad was loaded.")
                    mRewardedAd = rewardedAd
                }
            })

        mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d("RewardedAd", "Ad was shown.")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when ad fails to show.
                Log.d("RewardedAd", "Ad failed to show.")
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                Log.d("RewardedAd", "Ad was dismissed.")
                mRewardedAd = null
            }
        }

    }

    /**
     * The banner, music, showingOtherAds and the chosen action are all handled inside the reward
     * callback, so they run only when the user earns the reward. After each action, setAsAction
     * returns to 0.
     */
    private fun showRewardedAd(action: Int) {

        if (mRewardedAd != null) {
            App.showingOtherAds = true
            mRewardedAd?.show(this) { _ ->
                // Handle the reward.
                Log.d("RewardedAd", "User earned the reward.")
                hideShowBannerAd(View.VISIBLE)
                continueMusicIfPlaying()
                App.showingOtherAds = false
                when (action) {
                    1 -> {
                        saveWallpaper()
                        setAsAction = 0
                    }
                    2 -> {
                        saveMp3File()
                        setAsAction = 0
                    }
                    3 -> {
                        setRingTone()
                        setAsAction = 0

                    }
                    4 -> {
                        setWallPaper()
                        setAsAction = 0

                    }
                }

            }
        } else {
            Log.d("RewardedAd", "The rewarded ad wasn't ready yet.")
            // Not ready, so a load is started and the action is dropped; the user must choose it
            // again.
            loadRewardedAd()
        }
    }


    /**
     * Saves every bundled image, not just the current page, naming them by index: the first
     * becomes img_01.jpg and the 24th img_24.jpg. isLastImage compares resource ids, so the
     * success message appears only once, after the final image.
     */
    private fun saveWallpaper() {

        var imgName = 0

        for (image in imageList) {
            val bitmap = BitmapFactory.decodeResource(resources, image)
            val isLastImage = image == imageList.last()
            saveImageToGallery(
                bitmap,
                isLastImage,
                imgName++
            )
        }

    }

    /**
     * On API 29 and above it inserts a MediaStore image row under Pictures/<app name> and writes
     * through the resolver; below that it writes a file into a folder of that name at the root of
     * external storage. The bitmap is written as JPEG at quality 100, then the path is passed to
     * the media scanner.
     */
    private fun saveImageToGallery(imageBitmap: Bitmap, isLastImage: Boolean, imgNo: Int) {

        val fos: OutputStream?
        var image: File? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = contentResolver
            val contentValues = ContentValues()
            contentValues.put(
                MediaStore.MediaColumns.DISPLAY_NAME, String.format("img_%02d.jpg", imgNo + 1)
            )
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name)
            )
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            fos = resolver.openOutputStream(uri!!)
        } else {
            val imagePath =
                Environment.getExternalStorageDirectory().absolutePath + "/" + getString(R.string.app_name)
            val imgFolder = File(imagePath)
            imgFolder.mkdirs()
            image = File(
                imgFolder, String.format("img_%02d.jpg", imgNo + 1)
            )
            fos = FileOutputStream(image)
        }

        //       Finally writing the bitmap to the output stream that we opened
        fos.use {

            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            if (isLastImage) {
                Util.showDialogMessage(this, getString(R.string.msg_wallpaper_download_success))
            }

        }

        // On API 29 and above the scan path comes from the class field uri, because the local uri
        // above is scoped to its if block; on older versions it is the written file.
        val pathString: String? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) uri?.path else null
        val paths = arrayOf(pathString ?: image.toString())
        MediaScannerConnection.scanFile(this, paths, null, null)
    }

    /**
     * Download a selected mp3 file
     */
    private fun saveMp3File() {
        val fos: OutputStream?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = contentResolver
            val contentValues = ContentValues()
            contentValues.put(
                MediaStore.MediaColumns.DISPLAY_NAME, String.format("%s.mp3", "ringtone_${nameList[ringPos]}")
            )
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_MUSIC + "/" + getString(R.string.app_name)
            )
            val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
            fos = resolver.openOutputStream(uri!!)
        } else {
            val mp3Path =
                Environment.getExternalStorageDirectory().absolutePath + "/" + getString(R.string.app_name)
            val mp3Folder = File(mp3Path)
            mp3Folder.mkdirs()
            val mp3File = File(
                mp3Folder, String.format("%s.mp3", "ringtone_${nameList[ringPos]}")
            )
            fos = FileOutputStream(mp3File)
        }

        val iStream: InputStream = resources.openRawResource(godRingList[ringPos])

        val mp3Buffer = ByteArray(1024)

        try {
            iStream.use { inputStream ->
                fos.use {
                    var length: Int
                    // read returns -1 at end of stream, so the loop stops there, and also on a
                    // zero-length read.
                    while (inputStream.read(mp3Buffer).also { length = it } > 0) {
                        it?.write(mp3Buffer, 0, length)
                    }
                    Util.showDialogMessage(this, getString(R.string.msg_mp3_download_success))

                }

            }
        } catch (e: Exception) {
            // Failures during the copy are only logged; the success dialog inside the loop block
            // is skipped.
            Log.e("mp3Download", e.toString())
        }


    }

    /*
    Set Wallpaper to the device
     */
    private fun setWallPaper() {
        try {
            val wallPaperManager: WallpaperManager = WallpaperManager.getInstance(mContext)
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            val screenHeight = dm.heightPixels
            val screenWidth = dm.widthPixels
            val bmp = BitmapFactory.decodeResource(
                App.appContext?.resources,
                imageList[ringPos]
            )
            val newBitmap: Bitmap? =
                Bitmap.createScaledBitmap(bmp, screenWidth, screenHeight, true)
            wallPaperManager.setBitmap(newBitmap)
            Toast.makeText(
                mContext,
                "Wallpaper Changed Successfully",
                Toast.LENGTH_LONG
            ).show()
            setAsAction = 0

            dialogSetAs?.dismiss()
            continueMusicIfPlaying()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /*
    Set selected ringtone
     */
    private fun setRingTone() {
        try {

            val resInputStream: InputStream =
                App.appContext?.resources?.openRawResource(godRingList[ringPos])!!
            val resData: ByteArray = ByteArray(resInputStream.available())
            resInputStream.read(resData)
            resInputStream.close()
            val fileOutputStream =
                FileOutputStream("${App.appContext?.externalCacheDir}${File.separator}$ringPos")
            fileOutputStream.write(resData)
            fileOutputStream.close()
            val file = File(App.appContext?.externalCacheDir, "$ringPos")
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            contentValues.put(MediaStore.MediaColumns.SIZE, 215454)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
            contentValues.put(MediaStore.Audio.Media.ARTIST, "MyTunes")
            contentValues.put(MediaStore.Audio.Media.DURATION, 230)
            contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true)
            contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
            contentValues.put(MediaStore.Audio.Media.IS_ALARM, false)
            contentValues.put(MediaStore.Audio.Media.IS_MUSIC, true)
            // Picks the internal or external audio content URI based on where the file path lies.
            val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
            // Any existing row with the same file path is deleted first, so setting the same clip
            // twice does not leave duplicate rows.
            mContext.contentResolver.delete(
                uri!!,
                MediaStore.MediaColumns.DATA + "=\"" + file.absolutePath + "\"",
                null
            )
            // If the insert fails, newUri is null and is passed on to setActualDefaultRingtoneUri
            // as is.
            val newUri: Uri? = mContext.contentResolver.insert(uri, contentValues)
            RingtoneManager.setActualDefaultRingtoneUri(
                mContext,
                RingtoneManager.TYPE_RINGTONE,
                newUri
            )
            Toast
                .makeText(
                    App.appContext,
                    "Ringtone is Changed Successfully",
                    Toast.LENGTH_LONG
                )
                .show()
            setAsAction = 0

            dialogSetAs?.dismiss()
            continueMusicIfPlaying()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mContext, "Failed, Please try again.", Toast.LENGTH_LONG).show()
        }
    }

    // Banner Ad Implementation
    fun hideShowBannerAd(mVisibility: Int) {
        binding.adView.visibility = mVisibility
    }

    private fun checkNetworkAndHideShowBannerAd() {
        if (!Util.isNetConnected(this)) {
            binding.adView.visibility = View.GONE
        } else if (Util.isNetConnected(this)) {
            binding.adView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only when the banner is hidden: it requests a new ad and re-applies visibility from
     * connectivity, so a hidden banner is restored when the network returns.
     */
    private fun checkLoadAndShowBannerAd() {
        if (binding.adView.visibility == View.GONE) {
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
            checkNetworkAndHideShowBannerAd()
        }
    }


    /**
     * Resumes only when isPlaying is still true, meaning the pause came from a dialog, a back
     * press or an image tap rather than from the play button.
     */
    private fun continueMusicIfPlaying() {
        if (isPlaying) {
            mediaPlayer?.start()
            binding.imgPlay.setImageResource(R.drawable.pause)
        }
    }

    private fun initializeResourcesList() {
    }

    /**
     * The isComplete flag travels as a boolean extra and is expected back in the result so
     * fullScreenAdResult knows which dialog to show.
     */
    private fun openFullScreenAdForResult(isComplete: Boolean) {
        fullScreenAdResult.launch(
            Intent(
                this,
                FullScreenAdActivity::class.java
            ).putExtra(Intent.EXTRA_TEXT, isComplete)
        )
    }

    /**
     * Only RESULT_OK with the extra present shows a dialog: true leads to the completion dialog,
     * false to the play-again overlay. Any other result shows nothing.
     */
    private val fullScreenAdResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if(data != null && data.hasExtra(Intent.EXTRA_TEXT)){
                    val isMp3Complete = data.getBooleanExtra(Intent.EXTRA_TEXT, false)
                    if(isMp3Complete){
                        showDialogMp3Completed()
                    }else{
                        showDialogPlayMp3()
                    }
                }
            }
        }

    /**
     * Replay works by clicking the main play button. After resetMediaPlayer the player is paused
     * at position 0, so the click starts the clip from the beginning.
     */
    private fun showDialogMp3Completed() {
        val dialog = Dialog(this)
        val binding = DialogMp3CompleteBinding.inflate(layoutInflater)
        dialog.apply {
            setContentView(binding.root)
            setCancelable(false)
            show()
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }


        binding.txtReplay.setOnClickListener {
            dialog.dismiss()
            this@MainActivity.binding.imgPlay.callOnClick()
        }

        binding.txtRateUs.setOnClickListener {

            try {
                rateUs(mContext)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }

        }

        binding.txtShare.setOnClickListener {
            share(mContext)
        }

        binding.txtCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Exit stops the player, if flagged as playing, and the notification service before
        // finishing, as the exit dialog does.
        binding.txtExit.setOnClickListener {
            dialog.dismiss()
            if (isPlaying) {
                mediaPlayer?.stop()
            }
            serviceIntent?.let { it1 -> stopService(it1) }
            finish()

        }

    }

    /**
     * A full-window translucent overlay whose only control dismisses it and clicks the main play
     * button, resuming the paused player.
     */
    private fun showDialogPlayMp3() {
        val dialog = Dialog(this)
        val binding = DialogPlayMp3Binding.inflate(layoutInflater)
        dialog.apply {
            setContentView(binding.root)
            setCancelable(false)
            show()
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawableResource(R.color.black20)
        }

        binding.imgPlay.setOnClickListener {
            dialog.dismiss()
            this@MainActivity.binding.imgPlay.callOnClick()
        }


    }

    /**
     * Reacts only when the network gains internet; losing connectivity does not hide the banner
     * from here.
     */
    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        if (hasInternet(state)) {
            checkLoadAndShowBannerAd()
        }
    }

    override fun onStart() {
        super.onStart()
        // Connectivity events arrive only while the activity is started, since onStop removes the
        // listener.
        provider.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        provider.removeListener(this)
        Log.d("calledMethod:", "onStop")
    }

    override fun onResume() {
        super.onResume()
        // The activity is visible again, so the notification service started in onPause is stopped
        // and the banner is refreshed.
        serviceIntent?.let { stopService(it) }
        checkNetworkAndHideShowBannerAd()
    }

    override fun onPause() {
        super.onPause()
        Log.d("main_activity", "pause")
        hideShowBannerAd(View.GONE)
        // The service is started only if audio is actually playing at the moment of pausing;
        // onResume stops it again.
        if (mediaPlayer?.isPlaying == true) {
            serviceIntent?.let { startService(it) }
        }
        Log.d("calledMethod:", "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player; the companion isPlaying flag is not reset here.
        mediaPlayer?.release()

    }

    /**
     * Pauses and rewinds instead of releasing, so Replay and play can restart the same player. The
     * !! relies on this being called only from the polling task, which has just read the player.
     */
    private fun resetMediaPlayer() {

        mediaPlayer!!.pause()
        binding.imgPlay.setImageResource(R.drawable.play)
        mediaPlayer?.seekTo(0)
        isPlaying = false
        binding.textStartDuration.text = mediaPlayer?.currentPosition?.let { CurrentTime.formatDuration(it) }
    }

    /**
     * The as? cast treats any state other than ConnectedState as having no internet.
     */
    private fun hasInternet(networkState: ConnectivityProvider.NetworkState): Boolean {
        return (networkState as? ConnectivityProvider.NetworkState.ConnectedState)?.hasInternet
            ?: false
    }

}
