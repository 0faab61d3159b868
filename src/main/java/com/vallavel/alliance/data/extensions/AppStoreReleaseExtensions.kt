package com.vallavel.alliance.data.extensions

import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.NotificationChannel

/**
 * The release's notification channel whose preference key is [key], if any.
 */
fun AppStoreRelease.getNotificationChannelByPreferenceKey(key: String): NotificationChannel? =
    notificationChannels?.firstOrNull { it.preferenceKey == key }

/**
 * The release's notification channel whose provider key is [key], if any.
 */
fun AppStoreRelease.getNotificationChannelByProviderKey(key: String): NotificationChannel? =
    notificationChannels?.firstOrNull { it.providerKey == key }
