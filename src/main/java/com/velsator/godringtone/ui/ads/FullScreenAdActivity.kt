/*
 * Shows one interstitial ad over a spinning loading image, then finishes and hands the caller back
 * the boolean it was launched with. onCreate starts the ad load and the animation. The load
 * callback either shows the ad or goes straight to closeCurrentScreen, and every way the ad can
 * end (dismissed, failed to show, failed to load) also reaches closeCurrentScreen. That method
 * sets RESULT_OK with EXTRA_TEXT after 400 ms and finishes. App.showingOtherAds is raised just
 * before show and lowered on close.
 */
package com.velsator.godringtone.ui.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.appcompat.app.AppCompatActivity

import com.velsator.godringtone.App
import com.velsator.godringtone.R
import com.velsator.godringtone.databinding.ActivityFullScreenAdBinding
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class FullScreenAdActivity : AppCompatActivity() {
    private lateinit var binding : ActivityFullScreenAdBinding
    private var isBackEnabled: Boolean = false

    private var mInterstitialAd : InterstitialAd? = null

    /**
     * Boolean passed in under EXTRA_TEXT and echoed back unchanged in the result. It is false when
     * launched through startActivity, which puts no extra.
     */
    private var mResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindViews()
        // Assigned after the load has started, but it is only read inside the runnable that
        // closeCurrentScreen posts to the main looper, which cannot run before onCreate returns.
        mResult = intent.getBooleanExtra(Intent.EXTRA_TEXT,false)
    }
    private fun bindViews() {
        initializeAndShowAd()
        startLoadingAnimation()
    }

    /**
     * Spins imgLoading about its own centre (pivot 0.5, 0.5 relative to self) at constant speed.
     * It makes one full turn every 1500 ms and repeats until the activity finishes.
     */
    private fun startLoadingAnimation() {
        val rotate = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.interpolator = LinearInterpolator()
        rotate.duration = 1500
        rotate.fillAfter = true
        rotate.repeatCount = Animation.INFINITE
        binding.imgLoading.startAnimation(rotate)
    }

    private fun initializeAndShowAd() {
        val adRequest = AdRequest.Builder().build()
        // The ad unit id comes from a string resource, so it can be changed without touching this
        // code.
        val adUnit = getString(R.string.interstitial_ad_unit_id)
        InterstitialAd.load(
            this, adUnit, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // don't show any ads, just continue the process
                    mInterstitialAd = null
                    isBackEnabled = true
                    closeCurrentScreen()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    // Attached before show so that a dismissal and a failure to show both route to
                    // closeCurrentScreen.
                    mInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                Log.d("mInterstitialAd", "Ad was dismissed.")
                                closeCurrentScreen()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.d("mInterstitialAd", "Ad failed to show.")
                                closeCurrentScreen()
                            }

                            override fun onAdShowedFullScreenContent() {
                                Log.d("mInterstitialAd", "Ad showed fullscreen content.")
                                // Drops the reference once the ad is on screen, so the ad object
                                // is not kept after display.
                                mInterstitialAd = null
                            }
                        }
                    if (mInterstitialAd != null) {
                        // Raised just before show, so the flag covers the whole time the ad is on
                        // screen until closeCurrentScreen clears it.
                        App.showingOtherAds = true
                        mInterstitialAd?.show(this@FullScreenAdActivity)
                    }
                }
            }
        )
    }

    private fun closeCurrentScreen() {
        // The 400 ms delay runs on the main looper. Every path, including a load failure, ends
        // with RESULT_OK and the same EXTRA_TEXT, so the caller cannot tell from the result
        // whether an ad was shown.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val returnIntent = Intent()
                returnIntent.putExtra(Intent.EXTRA_TEXT,mResult)
                setResult(Activity.RESULT_OK, returnIntent)
                // Reset on every close path: after dismissal, a failure to show or a load failure.
                App.showingOtherAds = false
                finish()
            },
            400L
        )
    }

    companion object {
        const val CALLBACK = 11
        /**
         * Plain launch with no EXTRA_TEXT, so mResult stays false and the result set on close
         * reaches no caller.
         */
        fun startActivity(mContext: Context) {
            mContext.startActivity(
                Intent(
                    mContext,
                    FullScreenAdActivity::class.java
                )
            )
        }

        /**
         * The caller matches requestCode in onActivityResult and reads EXTRA_TEXT from the
         * returned intent.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int, isComplete : Boolean) {
            val intent = Intent(
                activity,
                FullScreenAdActivity::class.java
            )
            // isComplete travels as EXTRA_TEXT and comes back unchanged in the result intent.
            intent.putExtra(Intent.EXTRA_TEXT,isComplete)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
