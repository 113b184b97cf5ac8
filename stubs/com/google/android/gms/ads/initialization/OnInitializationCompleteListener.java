// Stand-in for the Google Mobile Ads SDK interface OnInitializationCompleteListener; that library isn't served by the registries here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
  void onInitializationComplete(Object status);
}
