/*
 * Plays a set of bundled audio tracks, each paired by index with an image shown in a swipeable
 * pager, and keeps a seekbar and elapsed and total time texts in step with the current
 * MediaPlayer. The index ringPos links the two parallel arrays: the start intent, swipes and the
 * next and previous buttons all change it before playSong builds a new player from it. A repeating
 * main-thread Runnable reads the player every 100 ms to move the seekbar, and a drag pauses that
 * loop and seeks on release. A connectivity provider, registered between onStart and onStop,
 * decides whether the banner ad is shown or reloaded.
 */
package com.velsator.godringtone.ui.ringtonePlayer

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.velsator.godringtone.R
import com.velsator.godringtone.databinding.ActivityMainBinding
import com.velsator.godringtone.ui.main.ImageDetailAdapter
import com.velsator.godringtone.utils.Util
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider.ConnectivityStateListener
import com.velsator.godringtone.utils.connectivity.base.ConnectivityProvider.NetworkState
import com.google.android.gms.ads.AdRequest

class RingtonePlayerActivity : AppCompatActivity(), ConnectivityStateListener,
    SeekBar.OnSeekBarChangeListener, ImageDetailAdapter.CallBack {

    /**
     * Inflated in onCreate before bindViews; every listener and the update task reach views
     * through it, so nothing may touch it earlier.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * The single live player; it is null before the first track plays and again after onStop, so
     * callers go through safe calls.
     */
    var mp: MediaPlayer? = null
    /**
     * Index into both imageList and godRing; both hold 24 entries, so any value from 0 to 23 picks
     * a matching image and track.
     */
    var ringPos: Int = 0
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var currentPage: Int = 0

    companion object {
        /**
         * Shared through the companion, so it outlives this activity and holds whatever list
         * bindViews last assigned.
         */
        var currentImageList = emptyArray<Int>()
        fun startActivity(mContext: Context) {
            val mIntent = Intent(mContext, RingtonePlayerActivity::class.java)
            mContext.startActivity(mIntent)
        }
    }

    private val imageList =
        arrayOf(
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

    var godRing = intArrayOf(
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

    private val provider by lazy {
        ConnectivityProvider.createProvider(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
    }

    private fun bindViews() {
        binding.adView.loadAd(AdRequest.Builder().build())

        checkNetworkAndHideShowBannerAd()

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val extras = intent.extras
        // A missing extra or a missing key both give 0, so the pager opens on the first image.
        ringPos = extras?.getInt("MyImageRington") ?: 0

        // Stays disabled until playSong enables it, so the seekbar can't be dragged before a
        // player exists.
        binding.seekBar.isEnabled = false
        binding.seekBar.setOnSeekBarChangeListener(this)

        currentImageList = imageList
        Log.e("Bhagi", "temp value is" + currentImageList.size)
        val viewPagerAdapter = ImageDetailAdapter(this, imageList.toMutableList(), this)
        // Because the page listener is attached only at the end of this method, setting
        // currentItem here does not start a track, so the code below starts the first one
        // directly.
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.currentItem = ringPos
        // Guards the index from the intent: an out-of-range value leaves the pager on its page but
        // plays nothing.
        if (ringPos < godRing.size) {
            if (godRing[ringPos] != 0) {
                try {
                    mp?.release()
                    playSong(godRing[ringPos])
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

        binding.imgPlay.setOnClickListener {
            // After onStop has released and cleared the player, this button does nothing until a
            // swipe or the next or previous button builds a new one.
            if (mp != null) {
                if (mp!!.isPlaying) {
                    mp?.pause()
                    binding.imgPlay.setImageResource(R.drawable.play)
                } else {
                    mp?.start()
                    binding.imgPlay.setImageResource(R.drawable.pause)
                }
            }
        }

        //next
        binding.imgNext.setOnClickListener {
            if (mp?.isPlaying == true) {
                mp?.release()
            }
            val lastRingPos = godRing.size - 1
            // With 24 entries lastRingPos is 23; on the last page ringPos stays 23 and the current
            // track restarts instead of moving past the end.
            if (lastRingPos > 0 && ringPos < lastRingPos && ringPos != lastRingPos) {
                ringPos += 1
                // Changing currentItem also fires onPageSelected, which calls playSong again; as
                // playSong releases the old player first, only the last one created keeps playing.
                binding.viewPager.currentItem = ringPos
                playSong(godRing[ringPos])
            } else {
                playSong(godRing[ringPos])
            }
        }

        binding.imgPrevious.setOnClickListener {

            if (mp?.isPlaying == true) {
                mp?.release()
            }
            val lastRingPos = godRing.size - 1
            // On the first page ringPos stays 0 and the first track restarts.
            if (lastRingPos != 0 && ringPos > 0) {
                ringPos -= 1
                binding.viewPager.currentItem = ringPos
                playSong(godRing[ringPos])
            } else {
                playSong(godRing[ringPos])
            }
        }

        binding.imgBack.setOnClickListener {
            // Either branch finishes the activity; the player itself is stopped and released later
            // in onStop.
            if (mp?.isPlaying == true) {
                mp?.pause()
                finish()
            } else {
                finish()
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // currentItem equals position here, so ringPos becomes the newly selected page
                // index.
                currentPage = binding.viewPager.currentItem
                ringPos = currentPage
                Log.e("New Position", "is    " + ringPos)
                // Swiping and the next or previous buttons both end here; ringPos follows the
                // visible page so the track matches the image.
                playSong(godRing[ringPos])
            }
        })
    }

    //function to play song
    fun playSong(file: Int) {
        Log.e("Hello", "play song")
        binding.seekBar.isEnabled = true
        // The max of 100 makes progress a 0 to 100 scale that the update task and
        // onStopTrackingTouch both map to and from milliseconds.
        binding.seekBar.progress = 0
        binding.seekBar.max = 100
        try {
            mp?.release()
            // Always plays godRing[ringPos]; the file argument is never read, so callers must set
            // ringPos before calling.
            mp = MediaPlayer.create(this, godRing[ringPos])
            // MediaPlayer.create returns null when the resource can't be prepared; the safe calls
            // then skip start and the completion listener, and mp stays null.
            mp?.start()
            updateProgressBar()
            binding.imgPlay.setImageResource(R.drawable.pause)
            // Completion only resets the icon; the update loop keeps posting and shows the final
            // position.
            mp?.setOnCompletionListener {
                binding.imgPlay.setImageResource(R.drawable.play)
            }
        } catch (e: IllegalStateException) {
        } catch (e: NullPointerException) {

        }

    }

    // update seekbar timer progress
    fun updateProgressBar() {
        Log.e("Hello", "updateprogress song")
        // A run still queued is removed first, so one loop drives the seekbar.
        mHandler.removeCallbacks(mUpdateTimeTask)
        // The first run waits 100 ms, and from then on the task reposts itself.
        mHandler.postDelayed(mUpdateTimeTask, 100)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The task sets seekBar.progress, which calls back here, and a drag must not restart the
        // timer; playSong and onStopTrackingTouch start the updates.
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Stopping the loop during a drag keeps the task from writing progress while the thumb is
        // being moved.
        mHandler.removeCallbacks(mUpdateTimeTask)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask)
        val mPlayer = mp
        if (mPlayer != null) {
            val trackingTouchTotalDuration = mPlayer.duration
            val currentPosition: Int =
                Util.progressToTimer(seekBar.progress, trackingTouchTotalDuration)
            Log.e("hi current", "" + currentPosition)
            mPlayer.seekTo(currentPosition)
            // Restarts the loop that onStartTrackingTouch stopped.
            updateProgressBar()
        } else {
            // Reached only when no player exists, such as after onStop cleared it.
            Toast.makeText(this, "please select song firest", Toast.LENGTH_SHORT).show()
        }
    }

    // periodic task on the main looper that refreshes the timer texts and seekbar
    private val mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {
            try {
                // When mp is null or already released, these reads throw, the catch below takes
                // it, and because postDelayed is skipped the loop ends by itself.
                val totalDuration = mp!!.duration.toLong()
                val currentDuration = mp!!.currentPosition.toLong()

                // display total song time on text view
                binding.textEndDuration.text = Util.milliSecondsToTimer(totalDuration)
                Log.e(
                    "hello",
                    "endduration" + Util.milliSecondsToTimer(totalDuration)
                )

                // display current time on text view
                binding.textStartDuration.text = Util.milliSecondsToTimer(currentDuration)
                Log.e(
                    "hello",
                    "currentduration" + Util.milliSecondsToTimer(currentDuration)
                )

                // update timer progress
                val progress =
                    Util.getProgressPercentage(currentDuration, totalDuration)

                // update progress bar
                binding.seekBar.progress = progress

                // run again after 100 milliseconds
                mHandler.postDelayed(this, 100)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun hideShowBannerAd(mVisibility: Int) {
        // Takes View.GONE or View.VISIBLE from the callers below.
        binding.adView.visibility = mVisibility
    }

    // check online or offline loading for hide show banner ad view of (onResume & onCreate)
    private fun checkNetworkAndHideShowBannerAd() {
        // The two tests are complementary, so the banner is hidden when offline and shown when
        // online.
        if (!Util.isNetConnected(this)) {
            hideShowBannerAd(View.GONE)
        } else if (Util.isNetConnected(this)) {
            hideShowBannerAd(View.VISIBLE)
        }
    }

    // check online loading or not again if offline or not for once, if loading or show banner ad view (onStateChange)
    private fun checkLoadAndShowBannerAd() {
        // Only a banner hidden while offline is reloaded, so a visible ad is not requested again
        // on each connectivity change.
        if (binding.adView.visibility
            == View.GONE
        ) {
            binding.adView.loadAd(AdRequest.Builder().build())
            // Re-checks the network so the reloaded banner stays hidden if the connection is gone
            // again.
            checkNetworkAndHideShowBannerAd()
        }
    }

    override fun onItemClick(position: Int) {

    }

    override fun onStateChange(state: NetworkState) {
        // Only transitions that report internet act; losing the connection leaves the banner as it
        // is until onResume rechecks.
        if (state.hasInternet()) {
            checkLoadAndShowBannerAd()
        }
    }

    private fun NetworkState.hasInternet(): Boolean {
        // Any state other than ConnectedState, or one without internet, gives false.
        return (this as? NetworkState.ConnectedState)?.hasInternet == true
    }

    override fun onStart() {
        super.onStart()
        // Paired with removeListener in onStop, so connectivity callbacks arrive only while the
        // activity is started.
        provider.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        provider.removeListener(this)
        mp?.stop()
        mp?.release()
        // Clearing mp makes the update task end and the play button do nothing; bindViews doesn't
        // run again on restart, so playback resumes only through a new track.
        mp = null
    }

    override fun onResume() {
        super.onResume()
        checkNetworkAndHideShowBannerAd()
    }

    // on pausing song need to pause song
    override fun onPause() {
        super.onPause()
        // Pausing keeps the player and its position; the icon is set to play so the next click on
        // imgPlay resumes from there.
        mp?.pause()
        binding.imgPlay.setImageResource(R.drawable.play)
    }
}
