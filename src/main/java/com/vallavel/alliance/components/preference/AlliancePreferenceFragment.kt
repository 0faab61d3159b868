/*
 * Builds a settings screen from an XML preference layout, then fills it from the "settings"
 * component. It dispatches a screen-view analytics action, adds notification channel switches
 * grouped by channel group, and fills top and bottom categories from navigation menus. It also
 * wires click handlers for licenses, app details and version info. The fragment listens to the
 * default shared preferences only between onResume and onPause, and reacts to channel-switch keys
 * and the logging key. Repeated taps on version info lead to a password dialog, which can set
 * development-mode flags and rerun loadPreferences so a developer preference is added.
 */
package com.vallavel.alliance.components.preference

import android.content.Context
import android.content.SharedPreferences
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

import org.apache.commons.lang3.StringUtils

/**
 * Preference fragment that populates preferences from the settings component. Registers a shared
 * preference change listener in onResume to react to notification channel and logging changes.
 *
 * onActivityCreated is required for padding.
 */
class AlliancePreferenceFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    private var mRootKey: String? = null
    /**
     * One toast is reused across version taps so each countdown message replaces the previous one.
     * It is cancelled and cleared when the target is reached and in onDetach.
     */
    private var mAdvancedSettingsToast: Toast? = null

    /**
     * Counts version-info taps since the last unlock dialog and resets to 0 when it reaches
     * TARGET_VERSION_COUNT. It lives only in this instance, so a new fragment starts again at 0.
     */
    private var versionCount = 0

    private val TARGET_VERSION_COUNT = 12

    private val NO_IDENTIFIER = "No Identifier"
    /**
     * Read once when the fragment is constructed, it picks the branch of loadNotificationChannels.
     * Any value other than "rover", "sfmc" or "firebase" adds no notification items.
     */
    private val pushProvider = CoreModule.env.appParameters.pushProvider

    /**
     * Registering here routes changes made by the switch preferences to onSharedPreferenceChanged.
     * The notifications summary is refreshed on every resume, so it shows the state
     * NotificationUtil reports at that moment.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
                .registerOnSharedPreferenceChangeListener(this)
        }

        updateNotificationsEnabledStatusIfNeeded()
    }

    override fun onPause() {
        // Pairs with the registration in onResume, so changes made while the fragment is paused
        // are not handled here.
        super.onPause()
        activity?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
                .unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        mRootKey = rootKey
        // Must run before loadPreferences, because loading finds categories by key in the inflated
        // hierarchy.
        setPreferencesFromResource(R.xml.alliance_preferences, rootKey)
        loadPreferences()
    }

    /**
     * Splits the preferences by what's required to be loaded and then adds them onto the existing list
     */
    private fun loadPreferences() {
        loadComponent()
        loadExtras()

        // The developer preference is appended after the component and the extras. The flag is
        // written by the password dialog, which then calls this method again.
        if (PreferenceUtil.getBoolean("preference_development_mode", false)) {
            PreferenceHelper.generateDeveloperPreference(context)?.let {
                findPreference<PreferenceCategory>("application_preferences")?.addPreference(it)
            }
        }
    }

    private fun loadComponent() {
        // Component items load inside the AppPersonaProvider callback. If releaseComponent returns
        // null, nothing from the component is added. If the fragment has no context by then, the
        // top and bottom categories are left as inflated.
        AppPersonaProvider.getAppAndPersona { appStoreRelease, _ ->
            ComponentProvider.releaseComponent("settings")?.let { component ->
                dispatchMainThread(
                    CoreModule.mainStore,
                    ScreenViewedAnalyticsAction(trackingName = component.trackingName, component = component))

                // Channel groups are loaded only when this configuration string exists.
                component.getStringConfiguration("user_notification_channel_groups")?.let {
                    loadNotificationChannels(it, appStoreRelease)
                }

                context?.apply {
                    loadTopPreferences(this, component)
                    loadBottomPreferences(this, component)
                }
            }
        }
    }

    /**
     * Top preferences are populated from the component's secondary in-screen navigation menu.
     */
    private fun loadTopPreferences(ctx: Context, component: Component) {
        // A null navigation or menu counts the same as an empty one. In that case the category is
        // removed from the screen rather than shown with no children.
        val hasItems = component.navigation("secondary_in_screen_navigations")?.menu?.isNotEmpty() == true

        findPreference<PreferenceCategory>("top_preferences")?.apply {
            if (hasItems) {
                title = component.getStringConfigurationNonNull("top_nav_sub_header_text")
                PreferenceHelper.generatePreferenceListFromMenu(
                    ctx,
                    component.navigation("secondary_in_screen_navigations")?.menu)
                    ?.forEach {
                        addPreference(it)
                    }
            } else {
                preferenceScreen.removePreference(this)
            }
        }
    }

    /**
     * Bottom preferences are populated from the component's primary in-screen navigation menu.
     */
    private fun loadBottomPreferences(ctx: Context, component: Component) {
        // Same rule as the top category, applied to the primary navigation and the
        // "bottom_preferences" category.
        val hasItems = component.navigation("primary_in_screen_navigations")?.menu?.isNotEmpty() == true

        findPreference<PreferenceCategory>("bottom_preferences")?.apply {
            if (hasItems) {
                title = component.getStringConfigurationNonNull("bottom_nav_sub_header_text")
                PreferenceHelper.generatePreferenceListFromMenu(
                    ctx,
                    component.navigation("primary_in_screen_navigations")?.menu)
                    ?.forEach {
                        addPreference(it)
                    }
            } else {
                preferenceScreen.removePreference(this)
            }
        }
    }

    private fun loadNotificationChannels(channelGroups: String, release: AppStoreRelease) {
        // Proceeds only if this key resolves to a PreferenceScreen. The group string is split on
        // "|", so "a|b" yields groups "a" and "b", each passed to addNotificationChannelGroup.
        val preference =
            preferenceScreen.findPreference<Preference>("notification_preferences")

        (preference as? PreferenceScreen)?.let { preferenceScreen ->
            context?.let { ctx ->
                when (pushProvider) {
                    "rover" -> {
                        // In this branch and the "sfmc" branch, the groups loop sits inside apply.
                        // Groups are therefore added only when the enabled preference is
                        // generated, whereas the "firebase" branch adds them regardless.
                        PreferenceHelper.generateNotificationsEnabledClickPreference(ctx)?.apply {
                            setOnPreferenceClickListener {
                                NotificationUtil.handleNotificationsEnabledClick(ctx)
                                ProviderManager.mainNotificationProvider
                                    ?.notificationChannelManager
                                    ?.syncAllNotificationChannelsWithPreferences()
                                // Returning true marks the click handled, after the channels have
                                // been synced with the stored preferences.
                                true
                            }
                            preferenceScreen.addPreference(this)

                            channelGroups.split("|").forEach {
                                addNotificationChannelGroup(release, preferenceScreen, it)
                            }
                        }
                    }
                    "sfmc" -> {
                        PreferenceHelper.generateNotificationsEnabledClickPreference(ctx)?.apply {
                            setOnPreferenceClickListener {
                                NotificationUtil.handleNotificationsEnabledClick(ctx)
                                ProviderManager.mainNotificationProvider
                                    ?.notificationChannelManager
                                    ?.syncAllNotificationChannelsWithPreferences()
                                true
                            }
                            preferenceScreen.addPreference(this)

                            channelGroups.split("|").forEach {
                                addNotificationChannelGroup(release, preferenceScreen, it)
                            }
                        }
                    }
                    "firebase" -> {
                        // This branch adds the enabled preference without a click listener.
                        PreferenceHelper.generateNotificationsEnabledClickPreference(ctx)?.let { preference ->
                            preferenceScreen.addPreference(preference)
                        }

                        channelGroups.split("|").forEach { channelGroupName ->
                            addNotificationChannelGroup(release, preferenceScreen, channelGroupName)
                        }
                    }
                }
            }
        }
    }

    private fun addNotificationChannelGroup(
        release: AppStoreRelease,
        preference: PreferenceScreen,
        group: String) {
        // A group whose channel list is null or empty produces no category. Otherwise one category
        // is added, followed by one switch per channel in list order.
        val notificationChannels = release.getNotificationChannelsByGroup(group)
        context?.let { ctx ->
            if (notificationChannels?.isNotEmpty() == true) {
                val category = PreferenceHelper.generatePreferenceCategory(ctx, group, true)
                preference.addPreference(category)
                notificationChannels.forEach {
                    category.addPreference(PreferenceHelper.generateSwitchPreference(ctx, it))
                }
            }
        }
    }

    /**
     * Extra preferences get click listeners for open source licenses, application info and
     * version info.
     */
    private fun loadExtras() {
        findPreference<Preference>("preference_open_source")?.apply {
            setOnPreferenceClickListener {
                startActivity(Intent(this@AlliancePreferenceFragment.context, OssLicensesMenuActivity::class.java))
                // Returning false leaves the click unmarked as handled after the activity has been
                // started.
                false
            }
        }

        findPreference<Preference>("preference_application_info")?.apply {
            setOnPreferenceClickListener {
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                // Builds a "package" URI with this app's package name, so the system details
                // screen opens for this app.
                intent.data = Uri.fromParts("package", this@AlliancePreferenceFragment.context?.packageName, null)
                startActivity(intent)
                false
            }
        }

        findPreference<Preference>("preference_version_info")?.apply {
            summary = PackageUtils.getVersionInformation(this@AlliancePreferenceFragment.context)
            setOnPreferenceClickListener {
                // Every tap on the version item goes to the unlock counter.
                incrementAdvancedSettingsCount()
                false
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Keys containing the channel prefix update that channel's state and then push all channel
        // statuses. A null key fails both checks and is ignored.
        if (key?.contains("preference_notification_channel_") == true) {
            NotificationUtil.updateAndTrackNotificationChannelState(key)
            NotificationUtil.updateFirestoreWithChannelStatuses()
        } else if (key.equals("preference_logging_enabled", true)) {
            if (sharedPreferences.getBoolean("preference_logging_enabled", false)) CoreModule.plantTimberLoggingTree()
            else CoreModule.uprootTimberLoggingTree()
        }
    }

    /**
     * Adds some padding around the preference list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setPadding takes pixels, so this is 10 px on each side of the list.
        @Suppress("DEPRECATION")
        view?.findViewById<View>(android.R.id.list)?.setPadding(10, 10, 10, 10)
    }

    override fun onDetach() {
        // Cancelling here stops a pending countdown toast from appearing after the fragment is
        // detached.
        mAdvancedSettingsToast?.cancel()
        mAdvancedSettingsToast = null
        super.onDetach()
    }

    private fun incrementAdvancedSettingsCount() {
        // With a target of 12, taps 1 to 8 are silent. Tap 9 leaves 3 (below 4) and shows "3 steps
        // away", taps 10 and 11 show 2 and 1. Tap 12 equals the target, so the count resets to 0,
        // the toast is dropped and the dialog opens.
        versionCount++
        if (versionCount == TARGET_VERSION_COUNT) {
            versionCount = 0
            mAdvancedSettingsToast?.cancel()
            mAdvancedSettingsToast = null
            showAdvancedSettingsPasswordDialog()
        } else if (TARGET_VERSION_COUNT - versionCount < 4) {
            // The toast is created only once. Later taps just update its text and show it again.
            if (mAdvancedSettingsToast == null) {
                mAdvancedSettingsToast =
                    Toast.makeText(
                        context,
                        "You are " + (TARGET_VERSION_COUNT - versionCount).toString() + " steps away from unlocking advanced settings.",
                        Toast.LENGTH_SHORT)
            }
            mAdvancedSettingsToast?.setText("You are " + (TARGET_VERSION_COUNT - versionCount).toString() + " steps away from unlocking advanced settings.")
            mAdvancedSettingsToast?.show()
        }
    }

    private fun showAdvancedSettingsPasswordDialog() {
        // The dialog layout is inflated with no parent. The Submit handler reads the password
        // field from this same view.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_password, null)

        val builder = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setTitle("Enter Password")
            .setMessage("Please enter a password for advanced settings")
            .setPositiveButton("Submit") { _, _ ->
                val passwordEditText =
                    dialogView.findViewById<View>(R.id.dialog_login_password) as? EditText
                // The first accepted string sets only the development-mode flag. The second sets
                // both the development and advanced flags. Any other input changes nothing.
                if (StringUtils.equals(passwordEditText?.text?.toString(), "<DEV_INFO_PASSWORD>")) {
                    Toast.makeText(context, "Developer Information Unlocked.", Toast.LENGTH_LONG)
                        .show()
                    PreferenceUtil.put("preference_development_mode", true)
                    // After the flags are written, the screen is reinflated from XML and
                    // loadPreferences runs again, so the development-mode check now adds the
                    // developer preference.
                    preferenceScreen = null
                    addPreferencesFromResource(R.xml.alliance_preferences)
                    loadPreferences()
                } else if (StringUtils.equals(passwordEditText?.text?.toString(), "<ADVANCED_SETTINGS_PASSWORD>")) {
                    Toast.makeText(
                        context,
                        "Advanced Developer Settings Unlocked.",
                        Toast.LENGTH_LONG
                    ).show()
                    PreferenceUtil.put("preference_development_mode", true)
                    PreferenceUtil.put("preference_advanced_development_mode", true)
                    preferenceScreen = null
                    addPreferencesFromResource(R.xml.alliance_preferences)
                    loadPreferences()
                }
            }
        builder.show()
    }

    private fun updateNotificationsEnabledStatusIfNeeded() {
        // The summary comes from string resources. The same boolean is then stored under this
        // preference's key, so the stored value matches what NotificationUtil reports.
        findPreference<Preference>("preference_notifications_enabled")?.let { preference ->
            val enabled = NotificationUtil.notificationsEnabled(context)
            preference.summary =
                ResourceProvider.getString(if (enabled) R.string.notifications_enabled else R.string.notifications_disabled)
            PreferenceUtil.put("preference_notifications_enabled", enabled)
        }
    }

    companion object {
        /**
         * The arguments default to an empty Bundle when none are given.
         */
        @JvmStatic
        fun create(args: Bundle = Bundle()) =
            AlliancePreferenceFragment().apply {
                arguments = args
            }
    }
}
