// Stand-in for the Google Mobile Ads SDK class RewardItem; that library isn't served by the registries here.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
