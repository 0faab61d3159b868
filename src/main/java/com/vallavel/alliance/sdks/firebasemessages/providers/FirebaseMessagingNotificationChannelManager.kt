/*
 * Maps app notification channels to Firebase Cloud Messaging topic subscriptions.
 * changeNotificationChannel looks up a channel on AppPersonaProvider.appStoreRelease, by
 * preference key if the name contains "preference_notification_channel" and by provider key
 * otherwise. It then subscribes to or unsubscribes from the topic named by that channel's
 * providerKey. syncAllNotificationChannelsWithPreferences replays every stored channel preference,
 * enables the favorite persona's channel when releaseComponent returns a component, and then
 * updates the locale topic.
 */
package com.vallavel.alliance.sdks.firebasemessages.providers

import android.content.Context
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.extensions.getNotificationChannelByPreferenceKey
import com.vallavel.alliance.data.extensions.getNotificationChannelByProviderKey
import com.vallavel.alliance.sys.providers.AdeptNotificationChannelManager
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseMessagingNotificationChannelManager(c: Context) : AdeptNotificationChannelManager(c) {

    override fun changeNotificationChannel(channelName: String, enabled: Boolean) {
        val channel =
            if (channelName.contains("preference_notification_channel")) {
                AppPersonaProvider.appStoreRelease.getNotificationChannelByPreferenceKey(channelName)
            } else {
                AppPersonaProvider.appStoreRelease.getNotificationChannelByProviderKey(channelName)
            }
        // A name that matches no channel resolves to null and leaves subscriptions unchanged.
        channel?.let {
            if (enabled) {
                enableNotificationChannel(channel.providerKey)
            } else {
               disableNotificationChannel(channel.providerKey)
            }
        }
    }

    override fun syncAllNotificationChannelsWithPreferences() {
        // Defaults to true, so a channel the user never toggled ends up subscribed.
        AppPersonaProvider.appStoreRelease.notificationChannels?.forEach { channel ->
            changeNotificationChannel(channel.preferenceKey, PreferenceUtil.getBoolean(channel.preferenceKey, true))

        }

        ComponentProvider.releaseComponent("favorite_persona_selector")?.let {
            // The lookupKey goes through the provider-key lookup unless it contains the preference
            // marker, and it is always enabled.
            AppPersonaProvider.getFavoritePersona { persona ->
                changeNotificationChannel(persona.lookupKey, true)
            }
        }

        NotificationUtil.updateLocaleLanguageCodeTopicIfNeeded()
    }

    /**
     * The name received here is the channel's providerKey, used directly as the topic name.
     */
    override fun enableNotificationChannel(channelName: String) {
        FirebaseMessaging.getInstance().run {
            subscribeToTopic(channelName)
        }
    }

    override fun disableNotificationChannel(channelName: String) {
        FirebaseMessaging.getInstance().run {
            unsubscribeFromTopic(channelName)
        }
    }
}
