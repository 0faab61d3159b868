/*
 * Interstitial that loads an Ad Manager interstitial and shows it as soon as it loads. create
 * returns an instance only when the current persona's ad config has an ad_unit_path, a context is
 * given, the url equals the persona's initial deep link ignoring case, no interstitial has been
 * generated yet, and the tracking name is non-empty. The configured path, not the url, becomes the
 * unit id. loadInterstitialAd builds the targeting, derives the interstitial unit path and sets
 * the shared InterstitialHelper flag, so later create calls return null.
 */
package com.vallavel.alliance.sdks.googleads.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.ui.util.AdUtil
import com.vallavel.alliance.ui.util.InterstitialHelper
import com.vallavel.alliance.ui.views.ads.AdeptInterstitialAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import java.util.Locale

class DFPInterstitialAd(context: Context?, unitId: String, trackingName: String?) : AdeptInterstitialAd(context, unitId, trackingName) {
    companion object {
        @JvmStatic
        fun create(context: Context?, url: String?, trackingName: String?): DFPInterstitialAd? {
            val adUnitPath: String? = AppPersonaProvider.currentPersona.adConfig?.getStringConfigurationOrNull("ad_unit_path")
            if (adUnitPath != null && context != null &&
                AppPersonaProvider.currentPersona.initialDeepLink?.equals(url, ignoreCase = true) == true &&
                !InterstitialHelper.getHasGeneratedInterstitialAd() &&
                !trackingName.isNullOrEmpty())
                // The url argument only gates creation. The configured ad unit path is passed on
                // as unitId.
                return DFPInterstitialAd(context, adUnitPath, trackingName)

            //Google ads is not configured or initial deep link is not supported
            return null
        }
    }

    override fun loadInterstitialAd(activity: Activity?) {
        val adRequestBuilder = AdManagerAdRequest.Builder()
        adRequestBuilder.addCustomTargeting("slot", "interstitial")

        // The tracking name is sent as the "s1" targeting value when present.
        mTrackingName?.let { script ->
            adRequestBuilder.addCustomTargeting("s1", script)
        }
        adRequestBuilder.addCustomTargeting("s2", "app")

        // This sends the default locale's language code, for example "en".
        Locale.getDefault().language.let { lang ->
            adRequestBuilder.addCustomTargeting("lang", lang)
        }
        if (AdUtil.shouldBlockPersonalizedAds()) {
            val extras = Bundle().apply {
                putInt("rdp", 1)
            }
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }

        // Example: "a/b/" and "a/b" both become "a/b/interstitial", so the separator is never
        // doubled.
        val unitPath = if (mUnitId.endsWith("/")) {
            "${mUnitId}interstitial"
        } else {
            "${mUnitId}/interstitial"
        }

        // With a null activity nothing is loaded, yet the flag below is still set.
        activity?.let { act ->
            AdManagerInterstitialAd.load(act, unitPath, adRequestBuilder.build(), object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                    super.onAdLoaded(ad)
                    // The ad is shown immediately on the same activity it was loaded for.
                    ad.show(act)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                }
            })
        }
        // This is set after every call, whether or not a load was started or succeeded, so create
        // allows no further instance.
        InterstitialHelper.setHasGeneratedInterstitialAd(true)
    }
}
