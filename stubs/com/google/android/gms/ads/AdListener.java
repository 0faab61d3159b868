// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads), an ad
// service: no ad is ever served; every load reports a no-fill LoadAdError to its listener.
package com.google.android.gms.ads;

/** Told how an ad view's load ended. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
