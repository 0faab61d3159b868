package com.vallavel.alliance.sys.providers

import android.content.Context
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.interfaces.messaging.FirebaseMessageReceiver
import com.vallavel.alliance.sys.util.NotificationUtil
import com.google.firebase.messaging.RemoteMessage
import java.util.SortedMap

/**
 * Used to handle receiving FCM messages and registering messaging receivers
 *
 *
 */
public object FCMProviderManager {

    private const val DEFAULT_PRIORITY = 100

    /**
     * The map iterates priorities in ascending order, so lower numbers see messages first. Within
     * one priority, receivers run in registration order.
     */
    private var mFCMReceivers: SortedMap<Int, MutableList<FirebaseMessageReceiver>> = sortedMapOf()

    /**
     * Registers a FirebaseMessageReceiver to begin receiving callbacks for messaging.
     *
     * @param receiver A FirebaseMessageReceiver to register
     */
    public fun registerReceiver(receiver: FirebaseMessageReceiver) {
        registerReceiverWithPriority(DEFAULT_PRIORITY, receiver)
    }

    /**
     * Registers a FirebaseMessageReceiver with specified priority to begin receiving callbacks for messaging.
     *
     * @param priority Where the FirebaseMessageReceiver will sit in list of receivers on a specified message
     * @param receiver A FirebaseMessageReceiver to register
     */
    public fun registerReceiverWithPriority(priority: Int, receiver: FirebaseMessageReceiver) {
        // Create a list for this priority if needed
        if (!mFCMReceivers.containsKey(priority)) {
            mFCMReceivers[priority] = mutableListOf()
        }

        // Add receiver to the correct list
        if (mFCMReceivers[priority]?.contains(receiver) == false) {
            mFCMReceivers[priority]?.add(receiver)
        }
    }

    /**
     * Pass through for FirebaseMessageReceiver#onTokenRefresh
     *
     * @param token The newly refreshed token from Firebase
     */
    public fun tokenRefreshed(token: String) {
        // Every registered receiver gets the token, whatever canHandleMessage or the notification
        // toggle say.
        mFCMReceivers.forEach { _, receivers ->
            receivers.forEach {
                // Call the interface definition to allow a user to respond
                it.onTokenRefresh(token)
            }
        }
    }

    /**
     * Passes the FCM messages in priority order to the receiver list until it gets handled
     *
     * @param message Firebase Messaging message
     * @param context [Context] calling the onMessageReceived
     */
    public fun messageReceived(message: RemoteMessage, context: Context = CoreModule.appContext) {
        // Cascade in order of priority
        for ((_, receivers) in mFCMReceivers) {
            for (receiver in receivers) {
                // A receiver that can handle the message but is blocked by the toggle is skipped,
                // and the message moves on to the next receiver.
                if (receiver.canHandleMessage(message) &&
                    // Check whether the notification toggle allows this receiver
                    shouldAllowNotification(context, receiver)) {
                    receiver.onMessageReceived(message)
                    // The first allowed receiver consumes the message, and later receivers never
                    // see it. If none qualifies, the message is dropped without notice.
                    return
                }
            }
        }
    }

    private fun shouldAllowNotification(context: Context, receiver: FirebaseMessageReceiver): Boolean {
        // Setting the receiver to false allows the receiver to be triggered when the user has push disabled
        return when(receiver.shouldRespectNotificationToggle()) {
            // Only receivers that respect the toggle are blocked when notifications are off.
            true -> NotificationUtil.notificationsEnabled(context)
            else -> true
        }
    }
}
