package com.vallavel.alliance.sys.util

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.extensions.getNotificationChannelByPreferenceKey
import com.vallavel.alliance.data.models.configuration.NotificationChannel
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.NotificationSwitchAction
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import com.vallavel.alliance.sys.util.android.DialogUtils
import com.google.firebase.messaging.RemoteMessage
import java.util.Locale
import timber.log.Timber

object NotificationUtil {

    /**
     * Use NotificationManagerCompat to retrieve the current value from the system service.
     * Falls back to the app context when no context is given.
     */
    fun notificationsEnabled(context: Context?): Boolean {
        // With no context given and CoreModule not yet initialized, there is nothing to ask, so
        // this reports false.
        return (context ?: run { if (CoreModule.isInitialized()) CoreModule.appContext else null })?.run {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        } ?: false
    }

    /**
     * Check current value from PreferenceProvider.
     */
    fun getNotificationsStatus(): Boolean {
        // Once the single flag exists it always wins; the legacy per-channel lookup runs only
        // until its result has been saved here.
        return if (PreferenceUtil.contains("preference_notifications_enabled")) {
            PreferenceUtil.getBoolean("preference_notifications_enabled")
        } else {
            // look up legacy preference for migration of multiple individual channels
            getNotificationsStatusLegacy().apply {
                // migrate and save to single notifications enabled status
                PreferenceUtil.put("preference_notifications_enabled", this)
            }
        }
    }

    /**
     * Calls trackNotification() on each of the configured notification_channels in app_configuration
     * Useful when you choose to enable or disable multiple channels at the same time
     */
    fun trackNotificationForAllChannels(
        enabled: Boolean,
        cameFrom: String,
        trackOnlyEnabled: Boolean = false
    ) {
        try {
            // Channels with an empty provider key are skipped; with trackOnlyEnabled, channels
            // whose preference is off or unset are skipped too.
            AppPersonaProvider.getAppAndPersona { app, _ ->
                app.notificationChannels?.forEach { appNotificationChannel ->
                    if(appNotificationChannel.providerKey.isNotEmpty() && (!trackOnlyEnabled || PreferenceUtil.getBoolean(
                            appNotificationChannel.preferenceKey, false
                        ))
                    ) {
                        PreferenceUtil.getBoolean(appNotificationChannel.preferenceKey, false)
                        trackNotification(
                            enabled = enabled,
                            preferenceKey = appNotificationChannel.preferenceKey
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while walking the channels is swallowed so callers never see it.
            Timber.w("There was a problem tracking notification channels")
        }
    }

    /**
     * Track an event based off preference key. Will find the correct
     * notification channel from the preference key and track the analytics
     * from that object.
     */
    fun trackNotification(
        enabled: Boolean,
        preferenceKey: String
    ) {
        // Only the first channel with a matching preference key is tracked; with no match nothing
        // is dispatched and only a warning is logged.
        AppPersonaProvider.appStoreRelease.notificationChannels?.firstOrNull {
            it.preferenceKey == preferenceKey
        }?.let {
            trackNotification(
                notificationChannel = it,
                enabled = enabled
            )
        } ?: run {
            Timber.w("There was a problem tracking notification channel")
        }
    }

    /**
     * Track event for notification channel
     */
    private fun trackNotification(
        notificationChannel: NotificationChannel,
        enabled: Boolean
    ) {
        // The switch action is dispatched to the main store on the main thread.
        CoreModule.mainStore.dispatchMainThread(
            NotificationSwitchAction(
                key = notificationChannel.providerKey,
                title = notificationChannel.displayName,
                enabled = enabled
            )
        )
    }

    /**
     * Legacy method to get notification status from the separate
     * per-channel preferences.
     */
    private fun getNotificationsStatusLegacy(): Boolean {
        val channels: Map<String, *> =
            PreferenceUtil.filterPreferences("preference_notification_channel")

        // if any of the channels are opted-in, it returns true
        var result = false
        // Any one entry holding true makes the result true; non-Boolean values are ignored, and an
        // empty map yields false.
        for (entry in channels.entries) {
            if (entry.value is Boolean && (entry.value as Boolean)) {
                result = true
            }
        }
        return result
    }

    /**
     * Given a preference key, will get the boolean value of the preference using
     * the key and update the notification channel configuration if necessary.
     *
     * Will also update and fire the notification based off if it's subscribed or unsubscribed.
     */
    fun updateAndTrackNotificationChannelState(key: String) {
        val isSubscribed =  PreferenceUtil.getBoolean(key, false)
        AppPersonaProvider.appStoreRelease.getNotificationChannelByPreferenceKey(key)?.apply {
            // The provider channel changes only when a provider key is set, but the switch is
            // tracked either way.
            if (!providerKey.isNullOrEmpty()) {
                ProviderManager.mainNotificationProvider?.notificationChannelManager?.changeNotificationChannel(
                    channelName = providerKey,
                    enabled = isSubscribed
                )
            }
            trackNotification(
                notificationChannel = this,
                enabled = isSubscribed
            )
        }
    }

    /**
     * Log from a remote message
     */
    fun logNotificationFromRemoteMessage(message: RemoteMessage) {
        // Title and body are null when the message has no notification payload; the sent time is
        // logged as a number string.
        val notificationData = mapOf(
            Pair("title", message.notification?.title),
            Pair("body", message.notification?.body),
            Pair("deeplink", message.data["deeplink"]),
            Pair("google.message_id", message.messageId),
            Pair("collapse_key", message.collapseKey),
            Pair("google.sent_time", message.sentTime.toString())
        )

        logNotificationData(notificationData)
    }

    /**
     * Log from a bundle
     */
    fun logNotificationFromBundle(bundle: Bundle) {
        val notificationData = mapOf(
            Pair("deeplink", bundle.getString("deeplink")),
            Pair("google.message_id", bundle.getString("google.message_id")),
            Pair("google.sent_time", bundle.getString("google.sent_time"))
        )

        logNotificationData(notificationData)
    }

    /**
     * Keys are logged in the order they were listed in mapOf, and null values are printed as
     * "null".
     */
    private fun logNotificationData(notificationData: Map<String, String?>) {
        notificationData.keys.forEach { key ->
            Timber.v("$key - ${notificationData[key].toString()}")
        }
    }

    fun checkIfShouldResyncNotificationChannels() {
        // Channel syncing waits until the user has seen the app intro.
        if (!PreferenceUtil.getBoolean("has_user_seen_appintro", false)) {
            return
        }

        ProviderManager.mainNotificationProvider
            ?.notificationChannelManager?.syncAllNotificationChannelsWithPreferences()

        updateFirestoreWithChannelStatuses()
    }

    /**
     * Add all enabled channels to Firestore as a sorted list of provider keys
     */
    fun updateFirestoreWithChannelStatuses() {
        // This returns early only for a configured but empty list; a null list carries on and
        // sends an empty list.
        if (AppPersonaProvider.appStoreRelease.notificationChannels != null && AppPersonaProvider.appStoreRelease.notificationChannels.orEmpty().isEmpty()) {
            return
        }

        val subscribedNotificationChannels = mutableListOf<String>()

        AppPersonaProvider.appStoreRelease.notificationChannels?.forEach {
            // A channel with no saved preference counts as subscribed because the default is true.
            if (PreferenceUtil.getBoolean(it.preferenceKey, true)) {
                subscribedNotificationChannels.add(it.providerKey)
            }
        }

        // Sorting makes the stored list independent of configuration order, e.g. ["news",
        // "alerts"] becomes ["alerts", "news"].
        subscribedNotificationChannels.sort()
        AppPropertiesHelper.updateSubscribedNotificationChannels(subscribedNotificationChannels)
    }

    /**
     * Provides a method to unsubscribe and subscribe to the persona topic
     * used for favorite personas.
     */
    fun updateFavoritePersonaTopicIfNeeded(newPersona: Persona) {
        if(AppPersonaProvider.appStoreRelease.component("favorite_persona_selector") != null) {
            // The previous favorite is unsubscribed before the new one is subscribed; with no
            // previous favorite only the enable runs.
            AppPersonaProvider.getFavoritePersona { previousPersona ->
                val channelManager = ProviderManager.mainNotificationProvider?.notificationChannelManager
                previousPersona?.id?.let { channelManager?.disableNotificationChannel(it) }
                newPersona.id?.let { channelManager?.enableNotificationChannel(it) }
            }
        }
    }

    /**
     * Enable and disable the push provider topics "lang-"
     * Swap to the locale language and only track one language code topic string.
     */
    fun updateLocaleLanguageCodeTopicIfNeeded() {
        // The language code is lowercased, so the topic looks like "lang-en".
        val localeLanguageTopic = Locale.getDefault().language.lowercase()
        if(CoreModule.env.appParameters.pushProvider == "firebase" || CoreModule.env.appParameters.pushProvider == "sfmc") {
            val previousSubscribedLocale = PreferenceUtil.getString(
                "preference_app_push_provider_language",
                null
            )

            // Switching from "en" to "fr" unsubscribes "lang-en" first; on first run nothing was
            // stored, so there is nothing to disable.
            if(previousSubscribedLocale != null && previousSubscribedLocale != localeLanguageTopic) {
                ProviderManager.mainNotificationProvider?.notificationChannelManager?.disableNotificationChannel("lang-$previousSubscribedLocale")
            }

            // When the stored code already matches, no topic calls are made and the preference is
            // left as is.
            if(previousSubscribedLocale != localeLanguageTopic) {
                ProviderManager.mainNotificationProvider?.notificationChannelManager?.enableNotificationChannel("lang-$localeLanguageTopic")
                PreferenceUtil.put("preference_app_push_provider_language", localeLanguageTopic)
            }
        }
    }

    /**
     * Provide a universal handler for when onboarding explicitly prompts a user to enable
     * notifications when clicking grant permission.
     *
     * Will show the notification dialog for Firebase, SFMC or Rover; returns false
     * only for Firebase and SFMC.
     */
    fun handleNotificationsEnabledClick(context: Context) : Boolean {
        // Firebase and SFMC return false after the dialog; Rover returns true after the dialog,
        // and any other provider returns true with no dialog.
        if (CoreModule.env.appParameters.pushProvider == "firebase") {
            DialogUtils.showNotificationDialog(context)
            return false
        }

        if(CoreModule.env.appParameters.pushProvider == "sfmc") {
            DialogUtils.showNotificationDialog(context)
            return false
        }

        if(CoreModule.env.appParameters.pushProvider == "rover") {
            DialogUtils.showNotificationDialog(context)
        }

        return true
    }

    /**
     * Check if a main notification channel exists and create it if it doesn't.
     */
    fun verifyMainChannelSetup(context: Context = CoreModule.appContext) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val defaultChannelId = context.getString(R.string.default_notification_channel_id)

        // The channel is created only when missing, so an existing main channel is left untouched
        // here.
        if (notificationManager.getNotificationChannel(defaultChannelId) == null) {
            createMainNotificationChannel(context)
        }
    }

    /**
     * Update default main notification channel
     */
    fun createMainNotificationChannel(context: Context) {
        // An unset preference counts as enabled, giving IMPORTANCE_HIGH.
        val importance = if (PreferenceUtil.getBoolean("preference_notifications_enabled", true)) {
            NotificationManager.IMPORTANCE_HIGH
        } else {
            NotificationManager.IMPORTANCE_NONE
        }
        updateMainNotificationChannelWithPriority(context, importance)
    }

    private fun updateMainNotificationChannelWithPriority(context: Context, importance: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // For a channel that already exists, Android keeps the current importance, so this cannot
        // lower an existing channel to IMPORTANCE_NONE.
        notificationManager.createNotificationChannel(
            android.app.NotificationChannel(
                context.getString(R.string.default_notification_channel_id),
                context.getString(R.string.default_notification_channel_description),
                importance
            )
        )
    }

    /**
     * Use main notification channel importance to validate if a channel is enabled.
     */
    fun isMainNotificationChannelEnabled(context: Context = CoreModule.appContext) : Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // SFMC and Rover go by the saved preference alone; only Firebase asks the system, and any
        // other provider reports false.
        return when (CoreModule.env.appParameters.pushProvider) {
            "sfmc" -> PreferenceUtil.getBoolean("preference_notifications_enabled", true)
            "firebase" -> {
                var isEnabled = false

                if(NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    val mainChannelId: String = ResourceProvider.getString(R.string.default_notification_channel_id)
                    // Enabled means app notifications are allowed and the main channel's
                    // importance is above IMPORTANCE_NONE.
                    isEnabled = (notificationManager.getNotificationChannel(mainChannelId)?.importance ?: NotificationManager.IMPORTANCE_NONE) != NotificationManager.IMPORTANCE_NONE
                }
                return isEnabled
            }

            "rover" -> PreferenceUtil.getBoolean("preference_notifications_enabled", true)
            else -> false
        }

    }

    /**
     * When we change push providers, we need to clear out any existing notification channels
     * that aren't needed.
     */
    fun cleanupNotificationChannelsIfNeeded(context: Context = CoreModule.appContext) {
        try {
            // The provider is read from the PUSH_PROVIDER string resource here, not from the
            // environment parameters used elsewhere.
            if (ResourceProvider.getString(R.string.PUSH_PROVIDER) != "rover") {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val roverChannel = notificationManager.getNotificationChannel("rover")
                if (roverChannel != null) {
                    notificationManager.deleteNotificationChannel("rover")
                }
            }
        } catch (e: Exception) {
            // A failed delete is only logged at verbose level and never reaches the caller.
            Timber.v("Failed to delete rover notification channel due to an error ${e.message}")
        }
    }
}
