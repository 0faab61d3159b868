package com.vallavel.alliance.sdks.rover.providers

import android.content.Context
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.AdeptNotificationChannelManager
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.UserInfoInterface
import timber.log.Timber

class RoverNotificationChannelManager(c: Context) : AdeptNotificationChannelManager(c) {

    override fun syncAllNotificationChannelsWithPreferences() {
        try {
            // Any exception from the release lookup or the Rover update is swallowed with only a
            // warning, so channels can stay out of date.
            AppPersonaProvider.getAppAndPersona { release, _ ->
                val channelList: ArrayList<String> = ArrayList()

                // If we don't have notifications enabled, skip this step and unregister the user from all channels.
                if (isChannelEnabled(channelName = "preference_notifications_enabled")) {
                    release.notificationChannels?.forEach { notificationChannel ->
                        if (isChannelEnabled(notificationChannel.preferenceKey)) {
                            // The local preference check uses preferenceKey, but Rover receives
                            // providerKey.
                            channelList.add(notificationChannel.providerKey)
                        }
                    }
                }
                // Rover logic that updates the notification channels, wrapped in a single update block.
                Rover.failableShared?.resolveSingletonOrFail(UserInfoInterface::class.java)
                    ?.update {
                        // Clearing first and re-adding in the same update makes this a full
                        // replacement. Channels the user disabled are removed, and an empty list
                        // unregisters the user from all of them.
                        this.clearAllLegacyNotificationChannels()

                        channelList.forEach { channel ->
                            this.addToNotificationChannel(channel)
                        }
                    }
            }
        }
        catch (e: Exception) {
            Timber.w("Something likely went wrong and we lost app context")
        }
    }

    /**
     * The channelName and enabled arguments are ignored. The new preference must already be stored
     * before this is called.
     */
    override fun changeNotificationChannel(channelName: String, enabled: Boolean) {
        // Channels are synced in full from the stored preferences.
        syncAllNotificationChannelsWithPreferences()
    }
}
