package com.vallavel.alliance.sys.providers.interfaces.messaging

import com.google.firebase.messaging.RemoteMessage

/** Receives FCM messages and tokens from FCMProviderManager. */
interface FirebaseMessageReceiver {
    fun onTokenRefresh(token: String)
    fun onMessageReceived(message: RemoteMessage)
    fun canHandleMessage(message: RemoteMessage): Boolean

    /** Whether the app's notification toggle can suppress this receiver's messages. */
    fun shouldRespectNotificationToggle(): Boolean = true
}
