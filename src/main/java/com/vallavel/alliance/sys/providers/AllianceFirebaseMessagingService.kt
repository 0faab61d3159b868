package com.vallavel.alliance.sys.providers

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives FCM messages and token refreshes (declared in the manifest for
 * com.google.firebase.MESSAGING_EVENT) and hands them to FCMProviderManager's receivers.
 */
class AllianceFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        FCMProviderManager.messageReceived(message, applicationContext)
    }

    override fun onNewToken(token: String) {
        FCMProviderManager.tokenRefreshed(token)
    }
}
