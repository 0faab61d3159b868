package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.logging.LogStash
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Adding some CrashlyticsUtil functions here to help log important things to
 * firebase Crashlytics.
 */
object CrashlyticsUtil {
    /**
     * Tell Crashlytics to log a message. Also logs to Timber
     */
    fun log(message: String) {
        try {
            // The thread name is prefixed so interleaved log lines can be told apart.
            FirebaseCrashlytics.getInstance().log("${Thread.currentThread().name}-$message")
            // Runs only if the Crashlytics call succeeded. Otherwise the message goes to LogStash
            // instead.
            Timber.v(message)
        }
        catch (e: Exception) {
            // Crashlytics errors never reach the caller. They are only reported to LogStash.
            logCrashlyticsFailure(message, e)
        }
    }

    fun logException(throwable: Throwable) {
        try{
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
        catch(e: Exception) {
            logCrashlyticsFailure(message = "There was an error logging a crashlytics exception", e)
        }

    }

    /**
     * Set the value of a key in crashlytics
     */
    fun setKey(key: String, value: String) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value)
        }
        catch(e: Exception) {
            logCrashlyticsFailure(message = "Failed to set key $key to $value", e)
        }
    }

    /**
     * Set the user identifier in crashlytics
     */
    fun setIdentifier(identifier: String) {
        try {
            FirebaseCrashlytics.getInstance().setUserId(identifier)
        }
        catch (e: Exception) {
            // Unlike the other methods, this failure goes only to Timber, and the exception itself
            // is not logged.
            Timber.e("Failed to set Crashlytics user identifier")
        }
    }

    private fun logCrashlyticsFailure(message: String = "", throwable: Throwable? = null) {
        LogStash.e(message, event = "Crashlytics Failure", file = "Crashlytics", throwable = throwable)
    }
}
