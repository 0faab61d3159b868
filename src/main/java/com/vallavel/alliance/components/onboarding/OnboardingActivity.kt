/*
 * Runs onboarding as a sequence driven by OnboardingUtil. Each call to loadNextActivity saves the
 * screen just shown as viewed, takes the first remaining screen and shows it as the persona
 * picker, the notification dialog, a location permission request or a pitch screen built from the
 * release component. Every screen ends by calling loadNextActivity again, either directly or
 * through the permission result. When no screen remains, the intro is marked as seen and the
 * persona's initial deep link opens.
 */
package com.vallavel.alliance.components.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.util.OnboardingUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils

/**
 * Walks the release's onboarding flow ("onboarding_flow", screen keys joined by "|"): each screen
 * not yet seen is shown in turn, then the persona's initial deep link opens.
 */
class OnboardingActivity : AppCompatActivity() {
    private var flow: String = ""
    private var currentScreen: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flow = intent?.getStringExtra("onboarding_flow") ?: ""
        loadNextActivity()
    }

    fun loadNextActivity() {
        val util = OnboardingUtil.get()
        // currentScreen is null on the first call, so nothing is saved before the first screen.
        currentScreen?.let { util.saveScreenViewed(it) }
        val screen = util.remainingScreens.firstOrNull()
        currentScreen = screen
        when (screen) {
            null -> {
                PreferenceUtil.put("has_user_seen_appintro", true)
                util.loadInitialPersonaDeeplink(this)
            }
            "favorite_persona_selector" -> util.loadPersonaPicker(this, flow)
            "notification_setup" -> util.launchNotificationDialog(this, REQUEST_NOTIFICATIONS) { loadNextActivity() }
            "location_setup" -> util.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION)
            else -> showPitch(screen)
        }
    }

    private fun showPitch(screen: String) {
        val component = ComponentProvider.releaseComponent(screen)
        // The terms screen has no skip and its primary button saves the terms version. Other pitch
        // screens pass a skip handler that only advances the flow.
        setContentView(
            PitchScreen.build(this, component, getString(android.R.string.ok), onPrimary = {
                if (screen == "onboarding_terms") OnboardingUtil.get().saveTermsVersion()
                component?.getStringConfigurationOrNull("primary_button_deep_link")?.let {
                    PackageUtils.safeLaunchIntent(this, Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
                loadNextActivity()
            }, onSkip = if (screen == "onboarding_terms") null else ({ loadNextActivity() }))
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, counts as denied. Only the
        // notification request updates the notification setting, while both request codes continue
        // the flow.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (requestCode == REQUEST_NOTIFICATIONS) OnboardingUtil.get().updateNotification(this, granted)
        if (requestCode == REQUEST_NOTIFICATIONS || requestCode == REQUEST_LOCATION) loadNextActivity()
    }

    companion object {
        const val REQUEST_NOTIFICATIONS = 4001
        const val REQUEST_LOCATION = 4002
    }
}
