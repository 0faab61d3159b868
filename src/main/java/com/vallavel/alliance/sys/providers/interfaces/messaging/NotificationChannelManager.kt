/*
 * Topic switching for a push provider, by channel name or all at once, with a state query and a
 * resync against saved preferences; changeNotificationChannel takes the new state as a parameter.
 */
package com.vallavel.alliance.sys.providers.interfaces.messaging

/** Subscribes and unsubscribes the push provider's notification channels (topics). */
interface NotificationChannelManager {
    fun enableNotificationChannel(channelName: String)
    fun disableNotificationChannel(channelName: String)
    fun isChannelEnabled(channelName: String): Boolean
    fun syncAllNotificationChannelsWithPreferences()
    fun disableAllNotificationChannels()
    fun enableAllNotificationChannels()
    fun changeNotificationChannel(channelName: String, enabled: Boolean)
}
