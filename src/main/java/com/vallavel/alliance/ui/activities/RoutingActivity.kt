/*
 * Hands an incoming deep-link intent to RoutingProvider once the app has finished loading. If it
 * has not loaded, the link URI text is forwarded to the splash activity as
 * "force_initial_deeplink", and this activity closes. Otherwise it attaches the data lifecycle
 * observer and requests the app and persona, then routes the intent on the UI thread inside that
 * callback.
 */
package com.vallavel.alliance.ui.activities

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataLifecycleObserver
import com.vallavel.alliance.sys.bootstrap.AllianceApp
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity

/**
 *  This class only exists for use with Deeplinking.
 *
 **/
class RoutingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(!CoreModule.hasAppLoaded()){
            CrashlyticsUtil.log(
                "Routing Activity Loaded Without Going Through Splash. Redirecting. Release Valid? ${AppPersonaProvider.appStoreRelease.isValid()}. Async Init? ${AllianceApp.hasAppAsyncInitted()}"
            )
            val intent = Intent(this, SplashComposeActivity::class.java)
            // If the intent has no data, Kotlin's nullable toString() puts the literal text "null"
            // into the extra.
            intent.putExtra("force_initial_deeplink", this.intent?.data.toString())
            startActivity(intent)
            // finish() plus return stops the rest of onCreate from attaching observers or routing
            // while the app is unloaded.
            this.finish()
            return
        }

        DataLifecycleObserver.createAndAttach()

        AppPersonaProvider.getAppAndPersona { _, _ ->
            runOnUiThread {
                if (intent != null) {
                    RoutingProvider.getInstance(
                        this@RoutingActivity
                    )
                        .handleDeepLinkImpl(
                            this,
                            intent
                        )
                }
            }
        }

        // Runs right after the persona request is queued, without waiting for it, so routing
        // happens later in the callback.
        finish()
    }
}
