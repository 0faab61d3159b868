/*
 * Plugs Google Mobile Ads into the app's ad framework. init builds a provider, stores it under the
 * "google_ads" key in ProviderManager, and installs its inner IAdProvider as the active one in
 * AllianceAdProvider. That inner object forwards SDK setup and WebView registration to MobileAds,
 * and hands out DFP banner views and interstitials.
 */
package com.vallavel.alliance.sdks.googleads.provider

import android.content.Context
import android.webkit.WebView
import com.vallavel.alliance.sdks.googleads.views.DFPBannerAdView
import com.vallavel.alliance.sdks.googleads.views.DFPInterstitialAd
import com.vallavel.alliance.sys.providers.AllianceAdProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.IAdProvider
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.ui.views.ads.AdeptAdView
import com.vallavel.alliance.ui.views.ads.AdeptInterstitialAd
import com.google.android.gms.ads.MobileAds

class GoogleAdsProvider(context: Context) : ProviderBase {
    private val mAppContext: Context = context.applicationContext
    /**
     * This anonymous adapter is what AllianceAdProvider receives, while ProviderManager stores the
     * outer instance.
     */
    private var dfpAdProvider: IAdProvider = object : IAdProvider {
        override fun initialize(context: Context) {
            MobileAds.initialize(context)
        }

        override fun createInterstitialAd(context: Context?, unitId: String, trackingName: String?): AdeptInterstitialAd? {
            // This may return null when DFPInterstitialAd.create rejects the request, so callers
            // must cope with having no interstitial.
            return DFPInterstitialAd.create(context, unitId, trackingName)
        }

        override fun getAdView(ctx: Context): AdeptAdView {
            return DFPBannerAdView(ctx)
        }

        override fun registerWebView(webview: WebView) {
            MobileAds.registerWebView(webview)
        }
    }

    companion object {
        @JvmStatic
        fun init(context: Context) {
            val googleAdsProvider = GoogleAdsProvider(context)
            ProviderManager.addProviderWithKey("google_ads", googleAdsProvider)
            // The companion can read the private dfpAdProvider because a companion object has
            // access to its class's private members.
            AllianceAdProvider.setAdProvider(googleAdsProvider.dfpAdProvider)
        }
    }
}
