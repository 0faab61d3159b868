/*
 * Maps a NotificationChannelModel to a NotificationChannel. It copies the channel's keys and
 * position and picks a display label for the current app language. A null model gives null.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.data.admin.NotificationChannelModel
import com.vallavel.alliance.sys.providers.LanguageProvider

class NotificationChannel {

    var id: String? = null
    var providerKey: String = ""
    var groupByKey: String? = null
    var position: Int = 0
    var displayName: String = ""

    val preferenceKey: String get() {
        // Derived from id, so two channels with the same id share one preference key.
        return "preference_notification_channel_$id"
    }


    companion object {

        @JvmStatic
        fun box(notifChannel: NotificationChannelModel?): NotificationChannel? {
            if (notifChannel == null) {
                return null
            }

            val channel = NotificationChannel()
            channel.id = notifChannel.id.toString()
            channel.providerKey = notifChannel.provider_key ?: ""
            channel.groupByKey = notifChannel.group_by_key
            channel.position = notifChannel.position
            // Uses the label for the current language, then the en label, then an empty string;
            // with French current and only en present, the en label is used.
            channel.displayName = notifChannel.labels.getOrDefault(LanguageProvider.getCurrentLanguage(), notifChannel.labels["en"] ?: "")

            return channel
        }

    }

}
