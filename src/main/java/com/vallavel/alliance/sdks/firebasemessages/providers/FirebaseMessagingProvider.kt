/*
 * Turns FCM messages into system notifications, as a push provider whose inbox is always empty.
 * init builds a provider and registers it three ways: as an SDK provider, as the handler of its
 * debug deep-link host, and as an FCM receiver. For each message, canHandleMessage decides whether
 * to take it. onMessageReceived then picks the title, body and tap target and posts the
 * notification. Token refreshes go to the user's properties.
 */
package com.vallavel.alliance.sdks.firebasemessages.providers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.extras.InboxMessage
import com.vallavel.alliance.sdks.firebasemessages.ui.debug.FirebaseMessagingDebugActivity
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.FCMProviderManager
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.messaging.NotificationChannelManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.android.PackageUtils

/**
 * Plain Firebase Cloud Messaging as push provider ("firebase_messaging"): channels are FCM topics
 * (FirebaseMessagingNotificationChannelManager), messages are shown as notifications on the main
 * channel, and a message's "deeplink" data opens on tap. FCM keeps no inbox.
 */
class FirebaseMessagingProvider private constructor(context: Context) : PushProvider, DeepLinkable, IDebugLauncher {
    private val mContext = context.applicationContext

    /**
     * True only when the app parameters name "firebase" as the push provider; any other value
     * leaves this provider secondary.
     */
    override var isMainProvider = CoreModule.env.appParameters.pushProvider == "firebase"
    override var notificationChannelManager: NotificationChannelManager = FirebaseMessagingNotificationChannelManager(mContext)
    override var supportsInboxCount = false

    override fun onTokenRefresh(token: String) {
        UserPropertiesHelper.updatePushId(token)
    }

    /**
     * A data-only message carrying just "title" is refused. A notification payload, or "body" or
     * "deeplink" in the data, is enough to accept it.
     */
    override fun canHandleMessage(message: RemoteMessage): Boolean =
        message.notification != null || message.data.containsKey("body") || message.data.containsKey("deeplink")

    override fun onMessageReceived(message: RemoteMessage) {
        NotificationUtil.logNotificationFromRemoteMessage(message)
        NotificationUtil.verifyMainChannelSetup(mContext)
        // Notification payload fields win over the data fields of the same name, and both may be
        // null.
        val title = message.notification?.title ?: message.data["title"]
        val body = message.notification?.body ?: message.data["body"]
        // Without a "deeplink", tapping opens the app's launch activity. If the package has no
        // launch activity either, the method returns and nothing is shown.
        val tapIntent = message.data["deeplink"]?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: mContext.packageManager.getLaunchIntentForPackage(mContext.packageName)
            ?: return
        // Needed because the activity is started from the application context, outside any task.
        tapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The request code and the notification id share one key: the message id, or else title
        // and body joined. With no id, title "Hi" and body null give "Hinull". Equal keys replace
        // the earlier notification and update its pending intent.
        val pendingIntent = PendingIntent.getActivity(
            mContext, (message.messageId ?: "$title$body").hashCode(), tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(mContext, mContext.getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        try {
            NotificationManagerCompat.from(mContext).notify((message.messageId ?: "$title$body").hashCode(), notification)
        } catch (e: SecurityException) {
            // Notification permission not granted: nothing is shown.
        }
    }

    override suspend fun getInboxMessages(): List<InboxMessage> = emptyList()

    /**
     * Answers at once with 0, since the provider keeps no messages.
     */
    override fun getUnreadMessageCount(callback: (Int) -> Unit) = callback(0)

    override fun markAllMessagesAsRead() {}

    override fun deleteMessage(message: InboxMessage) {}

    override fun handleInboxMessageClicked(context: Context, message: InboxMessage) {
        message.deeplink?.takeIf { it.isNotEmpty() }?.let { PackageUtils.safeLaunchUrl(context, it) }
    }

    override fun handleDeepLink(context: Context?, uri: Uri, data: Bundle) {
        // Any other host is ignored.
        if (uri.host == DEBUG_HOST) loadDebugScreen(context)
    }

    override fun loadDebugScreen(context: Context?) {
        context?.startActivity(Intent(context, FirebaseMessagingDebugActivity::class.java))
    }

    companion object {
        private const val DEBUG_HOST = "firebase-messaging-debug"

        /**
         * Registers the provider under "firebase_messaging" and as FCM receiver after Rover.
         */
        @JvmStatic
        fun init(context: Context) {
            // Each call builds and registers a new provider; nothing here checks for an earlier
            // one.
            val provider = FirebaseMessagingProvider(context)
            ProviderManager.addSdkProvider("firebase_messaging", provider)
            ProviderManager.registerDeepLinkable(DEBUG_HOST, provider)
            FCMProviderManager.registerReceiverWithPriority(2, provider)
        }
    }
}
