/*
 * Tracks whether personalized ads must be blocked, fed by a privacy observer, and uses it to build
 * IMA ad-tag URIs carrying the restriction parameters.
 */
package com.vallavel.alliance.ui.util

import android.net.Uri

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.privacy.interfaces.PrivacySettingObserver
import com.vallavel.alliance.sys.privacy.models.PrivacySetting
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.UriProvider

import java.net.URISyntaxException

import timber.log.Timber

object AdUtil {
    /**
     * Stays false unless initForPrivacy registered the observer, which sets it true only when the
     * google_ads setting is DECLINE.
     */
    private var blockPersonalizedAds: Boolean = false

    fun initForPrivacy() {
        if (CoreModule.env.includes.googleAds) {
            AlliancePrivacyUtil.registerObserverForPrivacyGUIDUpdates("google_ads", PrivacySettingObserver {
                blockPersonalizedAds = it == PrivacySetting.DECLINE
            })
        }
    }

    fun shouldBlockPersonalizedAds(): Boolean {
        return blockPersonalizedAds
    }

    @Suppress("SwallowedException")
    fun generateIMAUri(url: String): Uri? {
        return try {
            if (shouldBlockPersonalizedAds()) {
                // When blocked, rdp=1 is always added and us_privacy only when a privacy string
                // exists.
                val params = mutableMapOf("rdp" to "1")
                AlliancePrivacyUtil.uSPrivacyString?.let { params["us_privacy"] = it }
                UriProvider.addQueryParameters(Uri.parse(url), params)
            } else {
                Uri.parse(url)
            }
        } catch (ex: URISyntaxException) {
            Timber.v("Invalid vast ad url")
            null
        }
    }
}
