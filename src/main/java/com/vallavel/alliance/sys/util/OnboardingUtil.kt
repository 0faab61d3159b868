/*
 * Tracks which onboarding screens a user still has to see and drives the steps around them: the
 * notification opt-in, persona picking and the first deep link. The configured flow is read once
 * from the app_config component when the singleton is built, and the seen list is restored from
 * preferences, so remainingScreens is the configured order minus screens already seen.
 * saveScreenViewed and shouldShowTerms write the seen list back as one pipe-joined preference
 * string. Callers reach the shared instance through get(), which builds it on demand if init() was
 * not called first.
 */
package com.vallavel.alliance.sys.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.components.onboarding.OnboardingActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.InitialRoutingReady
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.util.android.PermissionUtil
import java.util.LinkedList

/**
 *
 * This util class handles the flow of all that needs to be
 * viewed by the user after they install the app.
 *
 */
class OnboardingUtil private constructor() {
    /**
     * Screen names in configured order; set only in init, and an empty list when app_config or its
     * onboarding_flow value is missing.
     */
    private var mFlow: MutableList<String>
    /**
     * Screens already viewed, kept free of duplicates by addIfNew, replaced by loadState and
     * persisted by saveState.
     */
    private var mSeenFlow: MutableList<String>
    val remainingScreens: List<String>
        get() {
            // Recomputed on every read, keeping configured order; for example, a flow of
            // intro|terms|picker with intro seen gives [terms, picker].
            return mFlow.filterNot { screen: String ->
                mSeenFlow.contains(screen)
            }.filterNot { s: String -> s.isBlank() }
        }

    private fun addIfNew(screen: String) {
        if (!mSeenFlow.contains(screen)) {
            mSeenFlow.add(screen)
        }
    }

    private fun saveState() {
        // Stored as one pipe-joined string, so screen names must not contain a pipe or they come
        // back split on the next loadState.
        PreferenceUtil.put("user_seen_intro_screens", mSeenFlow.joinToString("|"))
    }

    /**
     * Has a side effect despite reading like a query: when the terms screen is configured and the
     * release version differs from the last accepted one, it un-marks that screen and saves, so it
     * reappears in remainingScreens. A missing terms component gives a null remote version, which
     * is compared the same way.
     */
    private fun shouldShowTerms(): Boolean {
        if (mFlow.contains("onboarding_terms")) {
            val termsComponent: Component? = ComponentProvider.releaseComponent("onboarding_terms")
            val remoteVersion = termsComponent?.getStringConfigurationNonNull("version")
            val local = UserProvider.getLastTermsAccepted()
            if (remoteVersion != local) {
                mSeenFlow.remove("onboarding_terms")
                saveState()
                return true
            }
        }

        return false
    }

    /**
     * Records the current release version as accepted, so shouldShowTerms returns false until the
     * remote version changes; a null version is passed on when the component is absent.
     */
    fun saveTermsVersion() {
        val termsComponent: Component? = ComponentProvider.releaseComponent("onboarding_terms")
        val version = termsComponent?.getStringConfigurationNonNull("version")
        UserPropertiesHelper.updateLastTermsAccepted(version)
    }

    private fun loadState() {
        // Blank entries are dropped, so an empty stored value yields an empty list; the LinkedList
        // fallback covers a null result.
        val flowString = PreferenceUtil.getString("user_seen_intro_screens", "")
        mSeenFlow = flowString?.split("|")
                ?.filterNot { s: String -> s.isBlank() }
                ?.toMutableList() ?: LinkedList()
    }

    private fun hasRemainingScreens(): Boolean {
        return remainingScreens.isNotEmpty()
    }

    /**
     * The || chain short-circuits, so shouldShowTerms, which can un-mark and save the terms
     * screen, runs only when the intro flag is set and no screens remain.
     */
    fun shouldShowOnboarding(): Boolean {
        return !PreferenceUtil.getBoolean("has_user_seen_appintro", false)
                || hasRemainingScreens()
                || shouldShowTerms()
    }

    fun requestPermission(context: Activity, permission: String, requestCode: Int = 0) {
        requestPermissions(context, arrayOf(permission), requestCode)
    }

    fun requestPermissions(context: Activity, permission: Array<String>, requestCode: Int = 0) {
        ActivityCompat.requestPermissions(context, permission, requestCode)
    }

    /**
     * The handler runs on dismiss, which follows either button because the dialog cannot be
     * cancelled, so the choice is saved before the handler continues the flow.
     */
    fun launchNotificationDialog(context: Activity, handler: () -> Unit) {
        AlertDialog.Builder(context)
                .setTitle("Enable Notifications?")
                .setMessage("Do you want to subscribe to notifications?")
                .setPositiveButton("Subscribe") { _, _ -> updateNotification(context, true) }
                .setNegativeButton("No") { _, _ -> updateNotification(context, false) }
                .setCancelable(false)
                .setOnDismissListener { handler() }
                .show()
    }

    /**
     * Tells the picker it was opened from onboarding and with which flow, then finishes the caller
     * so back navigation does not return to it.
     */
    fun loadPersonaPicker(
        context: Activity,
        flow: String
    ) {
        val intent = Intent(context, PersonaPickerActivity::class.java)
        intent.putExtra("came_from_app_intro", true)
        intent.putExtra("onboarding_flow", flow)
        context.startActivity(intent)
        context.finish()
    }

    fun loadInitialPersonaDeeplink(context: Activity) {
        val persona = AppPersonaProvider.currentPersona
        // Falls back to the first menu item's link; first() throws on an empty menu, and the !!
        // below throws if that link is also null.
        val initialDeepLink = persona.initialDeepLink
            ?: persona.menu.menuItems.first().deepLink

        // Routing-ready state is dispatched on the main thread before the deep link is launched.
        CoreModule.mainStore.dispatchMainThread(InitialRoutingReady())

        PackageUtils.safeLaunchIntent(
            context,
            Intent(Intent.ACTION_VIEW, Uri.parse(initialDeepLink!!)),
        )

        context.finish()
    }

    /**
     * Null is ignored; otherwise the screen is added once and the seen list is stored at each
     * step.
     */
    fun saveScreenViewed(screen: String?) {
        if (screen != null) {
            addIfNew(screen)
            saveState()
        }
    }

    init {
        mFlow = AppPersonaProvider.appStoreRelease
                .component("app_config")
                ?.getStringConfigurationOrNull("onboarding_flow")
                ?.split("|")
                ?.filter { it.isNotBlank() }
                ?.toMutableList() ?: LinkedList()

        // The property has no initializer, so it must be assigned here before loadState replaces
        // it with the stored list.
        mSeenFlow = LinkedList()

        loadState()
    }

    /**
     * On Android 13 and later the runtime POST_NOTIFICATIONS permission replaces the dialog: if it
     * is not granted, it is requested with requestCode and the result goes to the activity's
     * callback; if granted, notifications are enabled and an OnboardingActivity caller advances.
     * The handler is called only from the older dialog path.
     */
    fun launchNotificationDialog(context: Activity, requestCode: Int, handler: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtil.checkPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                requestPermission(context, Manifest.permission.POST_NOTIFICATIONS, requestCode)
            } else {
                updateNotification(context, true)
                (context as? OnboardingActivity)?.loadNextActivity()
            }
        } else {
            AlertDialog.Builder(context)
                    .setTitle(ResourceProvider.getString(R.string.enable_notifications))
                    .setMessage(ResourceProvider.getString(R.string.enable_notification_dialog))
                    .setPositiveButton("Subscribe") { _, _ -> updateNotification(context, true) }
                    .setNegativeButton("No") { _, _ -> updateNotification(context, false) }
                    .setCancelable(false)
                    .setOnDismissListener { handler() }
                    .show()
        }
    }

    fun updateNotification(context: Context, enabled: Boolean) {
        // The choice is saved before any provider work, so it is kept whatever PUSH_PROVIDER is
        // set to.
        PreferenceUtil.put("preference_notifications_enabled", enabled, true)
        val pushProvider = context.getString(R.string.PUSH_PROVIDER)

        // All branches enable channels when enabled is true and a main notification provider exists.
        // Only firebase creates the main channel first. Only firebase and sfmc update the locale topic.
        when (pushProvider) {
            "firebase" -> {
                NotificationUtil.createMainNotificationChannel(context.applicationContext)
                if (enabled) ProviderManager.mainNotificationProvider?.notificationChannelManager?.enableAllNotificationChannels()
                NotificationUtil.updateLocaleLanguageCodeTopicIfNeeded()
            }

            "sfmc" -> {
                if (enabled) ProviderManager.mainNotificationProvider?.notificationChannelManager?.enableAllNotificationChannels()
                NotificationUtil.updateLocaleLanguageCodeTopicIfNeeded()
            }

            else -> {
                if (enabled) ProviderManager.mainNotificationProvider?.notificationChannelManager?.enableAllNotificationChannels()
            }
        }
    }

    companion object {
        /**
         * Shared by get and init; init replaces any existing instance, so the flow and seen list
         * are read again.
         */
        private lateinit var instance: OnboardingUtil

        @JvmStatic
        fun init() {
            instance = OnboardingUtil()
        }

        @JvmStatic
        fun get(): OnboardingUtil {
            if (!::instance.isInitialized) {
                instance = OnboardingUtil()
            }
            return instance
        }
    }
}
