package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.debug.logging.LoggingDebugDeepLinkable
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.logging.LoggingVerbosity
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper

/**
 * Debug mode flag and the minimum remote log level. Both are kept in the default preferences
 * ("preference_enable_debug_mode", "preference_app_debug_verbosity"); the level also lives in the
 * user's app.logging_verbosity, so it can be changed from either side.
 */
object DebugUtil {
    private const val DEBUG_MODE_PREFERENCE = "preference_enable_debug_mode"
    private const val VERBOSITY_PREFERENCE = "preference_app_debug_verbosity"
    private const val LOGGING_DEBUG_HOST = "logging-debug"

    private var debug = false

    var currentLogLevel: LoggingVerbosity = LoggingVerbosity.ERROR
        private set

    val currentLogLevelString: String
        get() = currentLogLevel.level

    /** Reads the stored state; runs at start right after PreferenceUtil.init. */
    fun loadState() {
        debug = PreferenceUtil.getBoolean(DEBUG_MODE_PREFERENCE, false)
        applyLogLevel(verbosityFor(PreferenceUtil.getString(VERBOSITY_PREFERENCE)))
    }

    fun isDebug(): Boolean = debug

    /** Flips the in-memory flag; the caller stores the preference. */
    fun toggle() {
        debug = !debug
    }

    /** A level chosen on the device: applied, stored, and sent to the user's app map if it differs. */
    fun updateLoggingVerbosityIfNeededToFirestore(level: String) {
        val verbosity = verbosityFor(level)
        PreferenceUtil.put(VERBOSITY_PREFERENCE, verbosity.level)
        applyLogLevel(verbosity)
        AppPropertiesHelper.updateDebugVerbosity(verbosity)
    }

    /** A level read from the user's remote data: applied and stored when it differs. */
    fun updateLoggingVerbosityIfNeededFromFirestore(level: String?) {
        val verbosity = verbosityFor(level)
        if (verbosity != currentLogLevel) {
            PreferenceUtil.put(VERBOSITY_PREFERENCE, verbosity.level)
            applyLogLevel(verbosity)
        }
    }

    /** Makes the "logging-debug" deep link open the logging debug screen. */
    fun registerLoggingDebugScreen() {
        if (!ProviderManager.hasDeepLinkable(LOGGING_DEBUG_HOST)) {
            ProviderManager.registerDeepLinkable(LOGGING_DEBUG_HOST, LoggingDebugDeepLinkable())
        }
    }

    private fun applyLogLevel(verbosity: LoggingVerbosity) {
        currentLogLevel = verbosity
        LogStash.setRemoteLoggingLevel(verbosity)
    }

    /** Unknown or missing levels count as ERROR, the default. */
    private fun verbosityFor(level: String?): LoggingVerbosity =
        LoggingVerbosity.values().firstOrNull { it.level.equals(level, ignoreCase = true) } ?: LoggingVerbosity.ERROR
}
