/*
 * Debug preference screen where a developer can switch logging on or off, choose a minimum log
 * level, and send test events to Crashlytics and LogStash. Both getPreferenceXmlResId and
 * setupClickablePreferences override BaseDebugScreenFragment: the first names the preference XML
 * and the second attaches the click handlers. The fragment listens to the default shared
 * preferences only between onResume and onPause, so changes made while the screen is visible take
 * effect at once. Toggling the enabled flag plants or uproots the logging tree, and a new
 * verbosity value is sent through DebugUtil before the list's summary is refreshed.
 */
package com.vallavel.alliance.sys.debug.logging

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.logging.LoggingVerbosity
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoggingDebugFragment : BaseDebugScreenFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()) = LoggingDebugFragment().apply {
            arguments = args
        }

        /**
         * These keys are used both in findPreference lookups and in the when branches of
         * onSharedPreferenceChanged, so they must match the keys declared in the preference XML.
         */
        const val LOGGING_ENABLED = "preference_logging_enabled"
        const val LOGZ_TEST_INFO = "preference_simulate_logz_info"
        const val LOGZ_TEST_ERROR = "preference_simulate_logz_error"
        const val CRASHLYTICS_TEST = "preference_simulate_crashlytics_exception"
    }

    override fun getPreferenceXmlResId(): Int {
        return R.xml.logging_debug_preferences
    }

    override fun setupClickablePreferences() {
        // Each lookup uses a safe call, so a preference missing from the XML simply gets no
        // handler, and returning true marks the click as handled.
        findPreference<Preference>(CRASHLYTICS_TEST)?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The exception is recorded as a non-fatal report and is not thrown, so the app keeps
            // running.
            FirebaseCrashlytics.getInstance().recordException(Exception("Crashlytics Test Exception"))
            true
        }
        findPreference<Preference>(LOGZ_TEST_INFO)?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            LogStash.i(
                message = "Test Remote Log (info)",
                file = javaClass.simpleName,
                function = "onPreferenceClick",
                contextTag = "Log Test"
            )
            true
        }
        findPreference<Preference>(LOGZ_TEST_ERROR)?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            LogStash.e(
                message = "Test Remote Log (error)",
                file = javaClass.simpleName,
                function = "onPreferenceClick",
                contextTag = "Log Test",
                throwable = Exception("Test Exception")
            )
            true
        }

        // The summary is set here so the stored level shows before any change arrives through the
        // listener.
        findPreference<ListPreference>("preference_app_debug_verbosity")?.let {
            it.summary = "Current Minimum Log Level: ${DebugUtil.currentLogLevelString}"
        }
    }


    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause keeps the listener from firing
        // while the screen is hidden and avoids registering it twice.
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it).registerOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it).unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    /**
     * A null key or any other key matches no branch and does nothing.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // react to prefs changes
        when (key) {
            LOGGING_ENABLED -> {
                // A missing value reads as false, so in that case the tree is uprooted.
                val isLoggingEnabled = sharedPreferences.getBoolean(LOGGING_ENABLED, false)
                if (isLoggingEnabled) {
                    CoreModule.plantTimberLoggingTree()
                } else {
                    CoreModule.uprootTimberLoggingTree()
                }
            }
            "preference_app_debug_verbosity" -> {
                // Both the getString default and the elvis fall back to the ERROR level, so a
                // removed or null entry still sends ERROR.
                val selectedLevel = sharedPreferences.getString("preference_app_debug_verbosity", LoggingVerbosity.ERROR.level) ?: LoggingVerbosity.ERROR.level
                // Push change to Firestore
                DebugUtil.updateLoggingVerbosityIfNeededToFirestore(selectedLevel)
                // The summary reads DebugUtil.currentLogLevelString after the update call and not
                // selectedLevel, so it shows whatever level DebugUtil holds at that point.
                preferenceScreen.findPreference<ListPreference>("preference_app_debug_verbosity")?.let {
                    it.summary = "Current Minimum Log Level: ${DebugUtil.currentLogLevelString}"
                }
            }
        }
    }
}
