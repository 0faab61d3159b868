/*
 * Banner view that wraps a single Ad Manager AdManagerAdView. Every constructor runs init, which
 * creates the inner view once, lays it out centered at full width, and attaches a listener that
 * shows the banner on load and hides it on failure. setAd must precede loadAd because it sets the
 * ad size and unit id. loadAd then turns the Ad's string extras into custom targeting, adds the
 * inner view as a child and sends the request.
 */
package com.vallavel.alliance.sdks.googleads.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.vallavel.alliance.sdks.googleads.util.DFPAdUtil
import com.vallavel.alliance.ui.util.AdUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.vallavel.alliance.ui.views.ads.AdeptAdView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import timber.log.Timber

class DFPBannerAdView : AdeptAdView {
    /**
     * This starts as null. The null check in init keeps a repeated init from replacing an existing
     * instance.
     */
    private var mAdView: AdManagerAdView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        init()
    }
    /**
     * Override the setAd function so we can assign the adUnitId before requesting and loading the ad
     */
    override fun setAd(ad: Ad) {
        super.setAd(ad)

        // With a context the adaptive size is used; otherwise the fixed BANNER size is the
        // fallback.
        context?.let { context ->
            mAdView?.let { mAdView ->
                mAdView.setAdSizes(DFPAdUtil.getAdaptiveAdSize(context))
            }
        } ?: run {
            mAdView?.let { mAdView ->
                mAdView.setAdSizes(AdSize.BANNER)
            }
        }

        // A missing Ad or unit id leaves the inner view with an empty unit id.
        mAdView?.setAdUnitId(mAd?.unitId ?: "")
    }
    override fun init() {
        super.init()

        //Initialize AdView
        if (mAdView === null) {
            mAdView = AdManagerAdView(context)
        }
        // This must come after the inner view exists, since it assigns that view's layout params.
        initInternalAdParams()
        mAdView?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        mAdView?.isFocusable = false
        // The listener toggles this wrapper's visibility, not the inner view's, through
        // setAdVisibility.
        mAdView?.adListener = object: AdListener() {
            override fun onAdLoaded() {
                setAdVisibility(VISIBLE)
            }
            override fun onAdFailedToLoad(errorCode: LoadAdError) {
                super.onAdFailedToLoad(errorCode)

                // Hide ad view
                setAdVisibility(GONE)

                Timber.v("Ads - AdConfig - onAdFailedToLoad - ${errorCode.message} with unit ${mAdView?.adUnitId}")
            }
        }
    }

    override fun initInternalAdParams() {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        mAdView?.layoutParams = params
    }

    override fun loadAd() {
        mAd?.let { ad ->
            val adRequestBuilder = AdManagerAdRequest.Builder()
            // Only string values become targeting. getString returns null for values stored under
            // another type, and those keys are skipped.
            ad.extras.keySet().forEach { key ->
                val value = ad.extras.getString(key)
                if(null != value) {
                    adRequestBuilder.addCustomTargeting(key, value)
                }
            }

            // Setting rdp to 1 in the AdMob adapter's extras requests restricted data processing
            // for this request.
            if (AdUtil.shouldBlockPersonalizedAds()) {
                val extras = Bundle().apply {
                    putInt("rdp", 1)
                }
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }

            //Add ad to the parent layout
            addView(mAdView)

            mAdView?.loadAd(adRequestBuilder.build())
        }?: run {
            //Cannot load a null ad
            setAdVisibility(GONE)
        }
    }
}
