package com.vallavel.alliance.sys.providers.interfaces.messaging

/**
 * A push provider: receives FCM messages, has an inbox and notification channels. The one with
 * isMainProvider is ProviderManager's main notification provider.
 */
interface PushProvider : FirebaseMessageReceiver, MessageInboxProvider {
    var isMainProvider: Boolean
    var notificationChannelManager: NotificationChannelManager
    var supportsInboxCount: Boolean

    fun getUnreadMessageCount(callback: (Int) -> Unit)
}
