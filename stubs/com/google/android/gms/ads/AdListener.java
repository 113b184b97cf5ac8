// Stand-in for the Google Mobile Ads SDK class AdListener; that library isn't served by the registries here.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(LoadAdError loadAdError) {
  }
}
