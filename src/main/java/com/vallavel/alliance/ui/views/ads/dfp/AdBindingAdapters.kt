/*
 * Data binding adapter that puts an Ad's view into a container. It reuses the view cached on the
 * Ad, or else creates, binds and loads a new one and caches it there.
 */
package com.vallavel.alliance.ui.views.ads.dfp

import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.sys.providers.AllianceAdProvider
import com.vallavel.alliance.ui.views.ads.Ad
import kotlin.jvm.JvmStatic
import timber.log.Timber

object AdBindingAdapters {

    @BindingAdapter("app:dfpAd")
    @JvmStatic
    fun setDfpAdForList(group: ViewGroup, ad: Ad) {
        try {
            group.removeAllViews()

            ad.cachedAd?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                group.addView(it)
            } ?: group.context.let {

                val adView = AllianceAdProvider.getAdView(it)

                adView?.setAd(ad)

                group.addView(adView)

                adView?.loadAd()

                ad.mCachedAd = adView
            }
        } catch (e: Exception) {
            // The container was cleared first, so a failure here may leave it empty.
            Timber.w(e, "Error loading ad")
        }
    }
}
