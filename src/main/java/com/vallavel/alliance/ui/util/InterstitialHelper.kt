package com.vallavel.alliance.ui.util

/**
 * Whether the interstitial ad has already been shown for the current persona; it is shown at most
 * once per persona and cleared when the persona changes.
 */
object InterstitialHelper {

    @JvmField
    var hasGeneratedInterstitialAd: Boolean = false

    @JvmStatic
    fun getHasGeneratedInterstitialAd(): Boolean = hasGeneratedInterstitialAd

    @JvmStatic
    fun setHasGeneratedInterstitialAd(generated: Boolean) {
        hasGeneratedInterstitialAd = generated
    }
}
