// Stand-in for the Google Mobile Ads SDK class NativeAd; that library isn't served by the registries here.
package com.google.android.gms.ads.nativead;

public class NativeAd {
  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
