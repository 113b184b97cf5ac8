// Stand-in for the Google Mobile Ads SDK class InterstitialAd; that library isn't served by the registries here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
  private FullScreenContentCallback fullScreenContentCallback;

  /**
   * Always loads: onAdLoaded runs on the main looper, after this returns.
   */
  public static void load(Context context, String adUnitId, AdRequest adRequest,
      InterstitialAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  /**
   * Shows nothing; reports shown, then dismissed, synchronously. A finishing or destroyed activity
   * can't hold it: then it reports a failure to show.
   */
  public void show(Activity activity) {
    if (activity.isFinishing() || activity.isDestroyed()) {
      if (fullScreenContentCallback != null) {
        fullScreenContentCallback.onAdFailedToShowFullScreenContent(
            new AdError("The activity is finishing."));
      }
    } else if (fullScreenContentCallback != null) {
      fullScreenContentCallback.onAdShowedFullScreenContent();
      fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
  }
}
