// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads), an ad
// service: no ad is ever served; every load reports a no-fill LoadAdError to its listener.
package com.google.ads.mediation.admob;

/** The AdMob mediation adapter: the key under which a request's AdMob extras are kept. */
public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
