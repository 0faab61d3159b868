package com.vallavel.alliance.sys.bootstrap

import android.app.Application
import androidx.preference.PreferenceManager

/**
 * The app's Application (named in the manifest): sets CoreModule's context, counts the launch and
 * starts CoreModule.
 */
class AllianceApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Firebase's init provider does this first on a device; here the Application does it,
        // since CoreModule.start logs to Crashlytics from its first line.
        AllianceApp.initializeApp(this)
        CoreModule.appContext = this
        CoreModule.start(countLaunch())
    }

    /**
     * The launch count, kept in the default preferences: CoreModule.start sets up PreferenceUtil,
     * so it cannot be used before.
     */
    private fun countLaunch(): Int {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val launchCount = prefs.getInt(LAUNCH_COUNT_KEY, 0) + 1
        prefs.edit().putInt(LAUNCH_COUNT_KEY, launchCount).apply()
        return launchCount
    }

    private companion object {
        const val LAUNCH_COUNT_KEY = "app_launch_count"
    }
}
