package com.vallavel.alliance.components.preference

import android.content.Context
import android.content.Intent
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.NotificationChannel
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import org.apache.commons.text.WordUtils

/**
 * Builds the settings screen's generated preferences: menu links, notification channel switches,
 * the system notifications row and the developer entry.
 */
object PreferenceHelper {

    /**
     * The developer entry, shown once developer mode is unlocked: opens the advanced settings.
     */
    fun generateDeveloperPreference(context: Context?): Preference? {
        context ?: return null
        return Preference(context).apply {
            key = "preference_developer_settings"
            title = "Developer Settings"
            isIconSpaceReserved = false
            setOnPreferenceClickListener {
                PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, UriProvider.generateInternalDeeplink("advanced-settings")))
                true
            }
        }
    }

    /**
     * One row per menu item; a tap opens the item's deep link.
     */
    fun generatePreferenceListFromMenu(context: Context, menu: List<MenuTreeItem>?): List<Preference>? =
        menu?.map { item ->
            Preference(context).apply {
                key = "preference_menu_${item.lookupKey ?: item.displayName}"
                title = item.displayName
                isIconSpaceReserved = false
                setOnPreferenceClickListener {
                    PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, item.deepLinkUri()))
                    true
                }
            }
        }

    /**
     * The row that shows whether the system lets the app post notifications; the settings screen
     * sets its summary and click.
     */
    fun generateNotificationsEnabledClickPreference(context: Context): Preference? =
        Preference(context).apply {
            key = "preference_notifications_enabled"
            title = "Notifications"
            isIconSpaceReserved = false
        }

    /**
     * A category titled by a channel group name; with capitalize, "breaking_news" shows as
     * "Breaking News".
     */
    fun generatePreferenceCategory(context: Context, title: String, capitalize: Boolean): PreferenceCategory =
        PreferenceCategory(context).apply {
            key = "preference_category_$title"
            this.title = if (capitalize) WordUtils.capitalizeFully(title.replace('_', ' ')) else title
            isIconSpaceReserved = false
        }

    /**
     * The on/off switch of one notification channel, stored under the channel's preference key
     * (on by default).
     */
    fun generateSwitchPreference(context: Context, channel: NotificationChannel): Preference =
        SwitchPreferenceCompat(context).apply {
            key = channel.preferenceKey
            title = channel.displayName
            setDefaultValue(true)
            isIconSpaceReserved = false
        }
}
