/*
 * Keeps per-channel notification on/off flags in the default shared preferences and forwards them
 * to changeNotificationChannel, which is empty here and open to override. The bulk calls walk the
 * current release's notificationChannels, storing each flag under the channel's preferenceKey and
 * forwarding its providerKey.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import androidx.preference.PreferenceManager
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.NotificationChannelManager
import com.vallavel.alliance.sys.util.PreferenceUtil
import timber.log.Timber

public open class AdeptNotificationChannelManager(c: Context) : NotificationChannelManager {

    /**
     * Holds the application context so that the manager does not keep an activity or other
     * short-lived context alive.
     */
    protected val mContext: Context = c.applicationContext

    override fun enableNotificationChannel(channelName: String) {
        // An empty name is ignored and never reaches changeNotificationChannel.
        if (channelName.isNotEmpty()) {
            changeNotificationChannel(channelName, true)
        }
    }

    override fun disableNotificationChannel(channelName: String) {
        if (channelName.isNotEmpty()) {
            changeNotificationChannel(channelName, false)
        }
    }

    override fun isChannelEnabled(channelName: String): Boolean {
        // A channel with no stored value counts as enabled.
        return PreferenceUtil.getBoolean(channelName, true)
    }

    override fun syncAllNotificationChannelsWithPreferences() {
        try {
            // Only reapplies the stored flags to the provider and writes nothing back. Any
            // exception is logged at warning level and swallowed.
            AppPersonaProvider.getAppAndPersona { release, _ ->
                release.notificationChannels?.forEach { channel ->
                    changeNotificationChannel(channel.providerKey, PreferenceUtil.getBoolean(channel.preferenceKey, true))
                }
            }
        } catch (ex: Exception) {
            Timber.w("There was a problem syncing all notification channels")
        }
    }

    override fun disableAllNotificationChannels() {
        updateAllNotificationChannels(false)
    }

    override fun enableAllNotificationChannels() {
        updateAllNotificationChannels(true)
    }

    private fun updateAllNotificationChannels(enabled: Boolean) {
        try {
            AppPersonaProvider.getAppAndPersona { release, _ ->
                val editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                // All writes go into one editor, and the single apply after the loop saves them
                // asynchronously. A null channel list applies an empty edit.
                release.notificationChannels?.forEach { channel ->
                    editor.putBoolean(channel.preferenceKey, enabled)
                    changeNotificationChannel(channel.providerKey, enabled)
                }
                editor.apply()
            }
        } catch (ex: Exception) {
            Timber.w("There was a problem update all notification channels. enabled: $enabled")
        }
    }

    /**
     * Does nothing in this class. A subclass can override it to act on the channel.
     */
    override fun changeNotificationChannel(channelName: String, enabled: Boolean) { }
}
