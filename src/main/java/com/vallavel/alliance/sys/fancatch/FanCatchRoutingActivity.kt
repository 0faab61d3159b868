package com.vallavel.alliance.sys.fancatch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity

/**
 * Routes incoming universal links. If the app has not loaded yet the link is handed to the
 * splash screen, otherwise it is resolved through FanCatchProvider.
 */
class FanCatchRoutingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val service = if (intent?.data.detectIfFanCatch()) "Fancatch" else "UURL"
        val tag = if (intent?.data.detectIfFanCatch()) "Fancatch" else "UURL"

        // Check if the App has completed the Launch Chain,
        if (!CoreModule.hasAppLoaded() ) {
            // App has not loaded yet so lets send it back to shiny new startup page to select the
            // teams and what not
            LogStash.i(
                "App Opened from URL",
                "FanCatchRoutingActivity.kt",
                "onCreate",
                service,
                "App Open",
                tag,
                extraData = mapOf("fancatch_link" to intent?.data)
            )
            val mainIntent = Intent(this, SplashComposeActivity::class.java)
            mainIntent.putExtra("force_initial_deeplink", intent?.data.toString())
            startActivity(mainIntent)
            finish()
            return
        }

        AppPersonaProvider.getAppAndPersona() { _, _ ->
            // Check if we received a valid URI from the startup.
            intent?.data?.let { uri ->
                LogStash.i(
                    "Detected Universal Link: ${intent?.data}",
                    "FanCatchRoutingActivity.kt",
                    "onCreate",
                    service,
                    "Detected Universal Link",
                    tag,
                    extraData = mapOf( "fancatch_link" to intent?.data, "fancatch_token" to intent?.data?.path)
                )
                FanCatchProvider.loadFancatchJSON(
                    this,
                    uri,
                    service,
                    tag
                )
            } ?: LogStash.w(
                "FanCatchRoutingActivity loaded but there was no URI",
                "FanCatchRoutingActivity.kt",
                "onCreate",
                service,
                "Detected Universal Link FAILED",
                tag
            )

        }

        finish()
        return
    }

    private fun Uri?.detectIfFanCatch(): Boolean {
        this?.host?.let { host ->
            return getString(R.string.LINK_BUILDER_UNIVERSAL_URL).contains(host, ignoreCase = true)
        } ?: return false
    }

}
