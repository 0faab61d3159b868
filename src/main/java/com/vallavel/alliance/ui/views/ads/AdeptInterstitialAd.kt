/*
 * Represents an interstitial ad tied to an ad unit path and a tracking name. The base load method
 * only logs, so any real loading has to come from an override. The factory returns an instance
 * only when the current persona has an ad config with an ad_unit_path and a context is given.
 */
package com.vallavel.alliance.ui.views.ads

import android.app.Activity
import android.content.Context
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.ui.util.InterstitialHelper
import kotlin.jvm.JvmStatic
import timber.log.Timber

open class AdeptInterstitialAd(
    context: Context?,
    unitId: String,
    trackingName: String?
) {

    protected val mTrackingName: String? = trackingName
    protected val mUnitId: String = unitId

    open fun loadInterstitialAd(activity: Activity?) {
        Timber.v("loadInterstitialAd")
    }

    companion object {

        @JvmStatic
        fun create(context: Context?, url: String?, trackingName: String?): AdeptInterstitialAd? = AppPersonaProvider.currentPersona.adConfig?.let { adConfig ->
            adConfig.getStringConfigurationOrNull("ad_unit_path")?.let { unitId ->
                if (context != null) {
                    // If the persona has no initial deep link, the result is null.
                    AppPersonaProvider.currentPersona.initialDeepLink?.let { initDeepLink ->
                        val isInit = initDeepLink.equals(url,true)
                        val hasTracking = !trackingName.isNullOrEmpty()
                        val hasGenerateInterStitial = InterstitialHelper.hasGeneratedInterstitialAd

                        // An instance is made only when the URL is the persona's initial deep link
                        // (ignoring case), a tracking name is present, and InterstitialHelper
                        // reports that none has been generated yet. A different URL gives null.
                        if (isInit && hasTracking && !hasGenerateInterStitial) {
                            AdeptInterstitialAd(context, unitId, trackingName)
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
            }
        }
    }
}
