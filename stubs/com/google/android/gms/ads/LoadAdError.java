// Stand-in for the Google Mobile Ads SDK class LoadAdError; that library isn't served by the registries here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
  public LoadAdError(String message) {
    super(message);
  }
}
