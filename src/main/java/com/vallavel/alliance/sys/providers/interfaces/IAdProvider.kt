/*
 * Contract for an ad provider: it is initialized with a Context, then hands out ad views and
 * interstitials built from a unit id and optional tracking name, and registers WebViews.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.webkit.WebView
import com.vallavel.alliance.ui.views.ads.AdeptAdView
import com.vallavel.alliance.ui.views.ads.AdeptInterstitialAd

interface IAdProvider {
    fun initialize(context: Context)

    fun getAdView(ctx: Context): AdeptAdView?

    fun createInterstitialAd(context: Context?, unitId: String, trackingName: String?): AdeptInterstitialAd?

    fun registerWebView(webview: WebView)
}
