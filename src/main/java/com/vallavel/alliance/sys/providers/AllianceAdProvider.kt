package com.vallavel.alliance.sys.providers

import android.content.Context
import android.webkit.WebView
import com.vallavel.alliance.sys.providers.interfaces.IAdProvider
import com.vallavel.alliance.ui.views.ads.AdeptAdView
import com.vallavel.alliance.ui.views.ads.AdeptInterstitialAd
import timber.log.Timber

/**
 * The AdProvider is a wrapper to enable the Alliance application to use any API
 * that you like (for example - AdMob, MoPub, etc.)
 *
 */
public object AllianceAdProvider {

    /**
     * The default provider only logs, and both of its factories return null. Callers must handle a
     * null ad view or interstitial until setAdProvider is called.
     */
    private var mAdProvider: IAdProvider = object : IAdProvider {
        override fun initialize(context: Context) {
            Timber.v("initialize")
        }

        override fun registerWebView(webview: WebView) {
            Timber.v("registerWebview")
        }

        override fun createInterstitialAd(context: Context?, unitId: String, trackingName: String?): AdeptInterstitialAd? {
            return null
        }

        override fun getAdView(ctx: Context): AdeptAdView? {
            return null
        }
    }

    /**
     * Assign an [IAdProvider] to replace the default dummy implementations
     *
     * @param provider An IAdProvider to integrate your external ads API into the Alliance application
     */
    public fun setAdProvider(provider: IAdProvider) {
        // Every forwarding method reads this field at call time. A provider set after initialize()
        // has not been initialized unless initialize() is called again.
        mAdProvider = provider
    }

    /**
     * Creates an [AdeptAdView] instance using the assigned AdProvider
     *
     * @param ctx The Context to use for creating your Ad View
     * @return The result of the Ad View generation by the current IAdProvider implementation
     */
    public fun getAdView(ctx: Context): AdeptAdView? {
        return mAdProvider.getAdView(ctx)
    }

    /**
     * Allows the assigned AdProvider to register an Alliance WebView for use with their Ads Provider
     *
     * @param webView The [WebView] used by an Alliance view
     */
    public fun registerWebView(webView: WebView) {
        mAdProvider.registerWebView(webView)
    }

    /**
     * Creates an interstitial ad using the assigned AdProvider
     *
     * @param context Context, may be null
     * @param unitId The ad unit ID to use
     * @param trackingName Name used for tracking the ad, may be null
     * @return An [AdeptInterstitialAd] if configured, otherwise null
     */
    fun createInterstitialAd(context: Context?, unitId: String, trackingName: String?): AdeptInterstitialAd? {
        return mAdProvider.createInterstitialAd(context, unitId, trackingName)
    }

    /**
     * Initializes the assigned AdProvider this should be called on app launch
     *
     * @param context Context
     */
    public fun initialize(context: Context) {
        // Only the provider assigned at this moment is initialized.
        mAdProvider.initialize(context)
    }
}
