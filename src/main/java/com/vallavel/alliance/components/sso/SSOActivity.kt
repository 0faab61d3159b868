package com.vallavel.alliance.components.sso

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.components.onboarding.PitchScreen
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.util.android.PackageUtils

/**
 * The sign-in pitch (component "sso_pitch") shown before a link that needs sign-in: its primary
 * button starts the SSO provider's login with the link's extras; once signed in the screen opens
 * that link (its route_url) and closes.
 */
class SSOActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = ComponentProvider.releaseComponent("sso_pitch")
        setContentView(
            PitchScreen.build(this, component, getString(android.R.string.ok),
                onPrimary = { SSOProvider.ssoAuthProvider.launchLogin(this, intent?.extras) },
                onSkip = { finish() })
        )
    }

    override fun onResume() {
        super.onResume()
        if (SSOProvider.ssoAuthProvider.isLoggedIn()) {
            PackageUtils.safeLaunchUrl(this, intent?.getStringExtra("route_url"))
            finish()
        }
    }
}
