// Stand-in for Google Mobile Ads / Ad Manager (com.google.android.gms:play-services-ads), an ad
// service: no ad is ever served; every load reports a no-fill LoadAdError to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;

/** Start-up of the ads SDK. With no ad service here there is nothing to start or link. */
public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start: no ad service runs in this build. */
    public static void initialize(Context context) {
    }

    /** Nothing to link the web view to: no ad service runs in this build. */
    public static void registerWebView(WebView webView) {
    }
}
