/*
 * Receives a Rover transient link and either hands it to the splash screen or lets the Rover base
 * activity route it. If the app has not finished loading, the link goes as a string extra to
 * SplashComposeActivity and this activity finishes. Otherwise click tracking runs first and a
 * viewed-component action is dispatched. The intent is then replaced with a copy stripped of
 * tracking parameters before the base onCreate sees it.
 */
package com.vallavel.alliance.sdks.rover.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.removeTrackingParams
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import io.rover.sdk.core.routing.TransientLinkLaunchActivity
import timber.log.Timber

class AllianceTransientLinkLaunchActivity : TransientLinkLaunchActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // if the app has not completed SplashComposeActivity have it kick off this deep
        // link to avoid potential issues
        if (!CoreModule.hasAppLoaded()) {
            val intent =Intent(this, SplashComposeActivity::class.java).apply {
                // The string template turns a missing data URI into the text "null", so the extra
                // is present even when the incoming intent has no data.
                putExtra("force_initial_deeplink", "${this@AllianceTransientLinkLaunchActivity.intent?.data}")
            }

            // Hide TransientLinkLaunchActivity
            this.intent = Intent(Intent.ACTION_VIEW)
            // Android requires super.onCreate to run before this method returns, even when the
            // activity finishes right away.
            super.onCreate(savedInstanceState)

            startActivity(intent)
            finish()
        } else {
            CrashlyticsUtil.log("Launching Rover Experience Transient Link with uri ${this.intent.data}")

            try {
                RoutingProvider.getInstance().handleClickTracking(Uri.parse("${this.intent.data}"))
            } finally {
                Timber.w("Could not handle click tracking for ${this?.intent?.data?.toString()}")
            }
            CoreModule.mainStore.dispatchMainThread(UserViewedComponent(null))
            // Strip the tracking parameters once click tracking has run
            this.intent = Intent(Intent.ACTION_VIEW, intent.data.removeTrackingParams())

            // In this branch the base class receives only the rewritten ACTION_VIEW intent, never
            // the one that originally arrived.
            super.onCreate(savedInstanceState)
        }
    }
}
