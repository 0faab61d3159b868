package com.vallavel.alliance.sdks.rover.util

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * Rover's push-token request: fetches the current FCM registration token and hands it to Rover
 * (null when it cannot be fetched).
 */
object NotificationsAssemblerBlock : ((String?) -> Unit) -> Unit {
    override fun invoke(tokenCallback: (String?) -> Unit) {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                tokenCallback(if (task.isSuccessful) task.result else null)
            }
        } catch (e: Exception) {
            Timber.w("Rover push token request failed: ${e.message}")
            tokenCallback(null)
        }
    }
}
