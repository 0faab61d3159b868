/*
 * Turns deep-link URIs and intents into screen launches. Intent extras and URI query parameters
 * are merged into a Bundle, UTM and click tracking are recorded, and the current persona is
 * switched first if the link asks for a different one. Routing then passes through an optional SSO
 * gate and a dispatch on the URI host: registered providers come first, then fixed hosts for
 * webviews, debug screens and the like, and anything else is looked up as a configured component.
 * Whether a component opens in a toolbar or a drawer activity depends on the current persona's
 * top-level menu and tab maps. One shared instance lives in the companion object and is created
 * lazily from the application context.
 */
package com.vallavel.alliance.sys.providers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.components.RotatableComponentDrawerActivity
import com.vallavel.alliance.components.RotatableComponentToolbarActivity
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerActivity
import com.vallavel.alliance.components.debug.AllianceDebugMainActivity
import com.vallavel.alliance.components.debug.info.DebugInfoActivity
import com.vallavel.alliance.components.inbox.InboxHelper
import com.vallavel.alliance.components.preference.PreferencesActivity
import com.vallavel.alliance.components.repeatablesplash.LottieActivity
import com.vallavel.alliance.components.sso.SSOActivity
import com.vallavel.alliance.components.videoplayer.ui.VideoActivity
import com.vallavel.alliance.constants.WebviewType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sdks.firebaseremoteconfig.ui.debug.RemoteConfigDebugActivity
import com.vallavel.alliance.sdks.reviews.InAppReviewHelper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.base.ui.AllianceDebugActivity
import com.vallavel.alliance.sys.debug.dependencyinfo.ui.DeveloperSdkAndDependencyInfoActivity
import com.vallavel.alliance.sys.debug.developer.DeveloperPreferencesActivity
import com.vallavel.alliance.sys.debug.user.UserDataDebugScreenActivity
import com.vallavel.alliance.sys.exceptions.AllianceDataException
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.analytics.FirebaseAnalyticsProvider
import com.vallavel.alliance.sys.providers.analytics.FirebaseUTMModel
import com.vallavel.alliance.sys.recovery.RecoveryActivity
import com.vallavel.alliance.sys.redux.actions.ItemClickedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoadedMainDeeplink
import com.vallavel.alliance.sys.tab.MenuTabInfo
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.GeneralUtils
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.net.URISyntaxException

/**
 * Instances come only through the companion's init or getInstance, because the constructor is
 * protected.
 */
open class RoutingProvider protected constructor(c: Context) {
    var mContext: Context

    /**
     * Extras go in first and query parameters second, so a query parameter replaces an extra with
     * the same key. For example, extras {team=1} and a URI with ?team=2 give team="2". An intent
     * that is null or has no data URI is dropped without routing.
     */
    fun handleDeepLinkImpl(context: Context, intent: Intent?) {
        if (intent == null)
            return

        val bundle = Bundle()
        if (intent.extras != null) {
            bundle.putAll(intent.extras as Bundle)
        }

        intent.data?.let {
            for (key in it.queryParameterNames) {
                bundle.putString(key, it.getQueryParameter(key))
            }
            handleDeepLinkImpl(context, it, bundle)
        }

    }

    /**
     * Tracking runs before anything else, so it is recorded even when routing later waits on a
     * persona switch or an SSO login. Callers of this overload must put any query parameters into
     * the bundle themselves, because only openWebView copies them in again.
     */
    fun handleDeepLinkImpl(context: Context, uri: Uri, bundle: Bundle) {

        handleUtmTracking(uri)
        handleClickTracking(uri)
        bundle.putString("route_url", uri.toString())

        val personaHash = uri.getQueryParameter("persona_lookup_key")

        if (personaHash != null) {
            if (AppPersonaProvider.shouldUpdateCurrentPersona(personaHash)){
                // Finishing the task's activities before the persona changes keeps screens built
                // for the old persona off the back stack.
                if (ContextUtils.isActivity(context)) {
                    val activity = ContextUtils.getActivity(context)
                    activity?.finishAffinity()
                }

                // Routing is delayed until the update callback, so the link resolves against the
                // new persona's components and menu.
                AppPersonaProvider.updateCurrentPersonaIfNeeded(personaHash) {
                    handleInterceptIfNeeded(context, uri, bundle)
                }
            }else{
                handleInterceptIfNeeded(context, uri, bundle)
            }
        } else {
            handleInterceptIfNeeded(context, uri, bundle)
        }

    }

    /**
     * The persona callback makes sure app and persona data are available before any lookup runs.
     * Only the exact string "true" under "sso" triggers the gate. A logged-out user is sent to the
     * SSO screen with the whole bundle, route_url included, instead of to the target.
     */
    private fun handleInterceptIfNeeded(context: Context, uri: Uri, bundle: Bundle){

        AppPersonaProvider.getAppAndPersona { _, _ ->
            if (bundle.containsKey("sso") &&
                bundle.getString("sso", "false") == "true"
            ) {
                if (SSOProvider.ssoAuthProvider.isLoggedIn()) {
                    handleDeepLinkRouting(context, uri, bundle)
                } else {
                    val ssoScreenIntent =
                        SSOProvider.ssoAuthProvider.getSSOScreenIntent(context)
                    ssoScreenIntent.putExtras(bundle)
                    context.startActivity(ssoScreenIntent)
                }
            } else {
                handleDeepLinkRouting(context, uri, bundle)
            }
        }
    }

    /**
     * The URI host is the routing key, and a URI with no host does nothing. ProviderManager is
     * asked first, so a provider that claims a host such as "settings" takes priority over the
     * fixed branches below it. Any host not matched here falls through to a component lookup. The
     * link is stored as a Crashlytics key before dispatch, so a crash on the target screen carries
     * the link that opened it.
     */
    @VisibleForTesting
    internal fun handleDeepLinkRouting(context: Context, uri: Uri, bundle: Bundle){
        UriQueryParamInterceptor.handleIntercepts(uri)

        val deepLinkStr = uri.toString()
        CrashlyticsUtil.setKey("last_deeplink", deepLinkStr)
        val key = uri.host
        if (key != null) {
            if (ProviderManager.canProviderHandleDeepLink(key)) {
                // These two keys are added only for provider-handled links.
                bundle.putString("data_uri", uri.toString())
                bundle.putString("data_host", uri.host)
                ProviderManager.handleDeepLink(context, key, uri, bundle)
            } else if (key == "fancatch") {
                launchFanCatchLink(context, uri)
            } else if (InboxHelper.isInboxView(key)) {
                InboxHelper.openInboxView(context, key, uri, bundle)
            } else if (key == "review") {
                // A context that is not an Activity is passed as null.
                InAppReviewHelper.startReviewFlow(context as? Activity)
            } else if (key == "open_webview") {
                openWebView(WebviewType.PARTNER, context, key, uri, bundle)
            } else if (key == "open_alliance_webview") {
                openWebView(WebviewType.ALLIANCE, context, key, uri, bundle)
            } else if (key == "advanced_webview") {
                openWebView(WebviewType.ADVANCED, context, key, uri, bundle)
            } else if (key == "secure_webview") {
                openWebView(WebviewType.SECURE, context, key, uri, bundle)
            } else if (key == "launch_app") {
                launchApp(context, bundle)
            } else if (key == "sso_pitch") {
                val ssoIntent = Intent(context, SSOActivity::class.java)
                context.startActivity(ssoIntent)
            } else if (key == "lottie_repeatable_screen") {
                val lottieIntent = Intent(context, LottieActivity::class.java)
                lottieIntent.putExtras(bundle)
                context.startActivity(lottieIntent)
            } else if (key == "settings") {
                context.startActivity(Intent(context, PreferencesActivity::class.java))
            } else if (key == "_") {
                context.startActivity(Intent(context, DebugInfoActivity::class.java))
            } else if (key == "debug_tools") {
                context.startActivity(Intent(context, AllianceDebugMainActivity::class.java))
            } else if (key == "advanced-settings") {
                context.startActivity(Intent(context, DeveloperPreferencesActivity::class.java))
            } else if (key == "sdkInfo") {
                context.startActivity(Intent(context, DeveloperSdkAndDependencyInfoActivity::class.java))
            } else if (key == "debug") {
                context.startActivity(Intent(context, AllianceDebugActivity::class.java))
            } else if (key == "userDataMapsDebug") {
                context.startActivity(Intent(context, UserDataDebugScreenActivity::class.java))
            } else if (key == "remoteConfigInfo") {
                context.startActivity(Intent(context, RemoteConfigDebugActivity::class.java))
            } else {
                loadComponent(context, key, uri, bundle)
            }
        }
    }

    /**
     * Works on a copy of the bundle, so the extra keys stay out of the caller's bundle, which
     * loadComponent may reuse. Query parameters are copied in after the caller's values and
     * replace them.
     */
    private fun openWebView(
        webviewType: WebviewType,
        context: Context,
        key: String,
        uri: Uri,
        bundle: Bundle
    ) {

        val webviewBundle = Bundle()
        webviewBundle.putAll(bundle)
        webviewBundle.putSerializable("webview_type", webviewType)

        // The mirror runs before query parameters are copied in, so a component_lookup_key that
        // exists only in the URI is mirrored only when the intent path has already put it into the
        // bundle.
        if (webviewBundle.containsKey("component_lookup_key")) {
            webviewBundle.putString(
                "component_uri_lookup_key",
                webviewBundle.getString("component_lookup_key")
            )
        }

        for (key in uri.queryParameterNames) {
            webviewBundle.putString(key, uri.getQueryParameter(key))
        }

        // An explicit show_in_modal parameter wins, and any value other than a case-insensitive
        // "true" means false. Without it, advanced_webview reads its component's configuration,
        // secure_webview defaults to modal, and every other host defaults to non-modal. For
        // example, secure_webview with no parameter gives true, while
        // open_webview?show_in_modal=yes gives false.
        val showInModal = uri.getQueryParameter("show_in_modal")?.toBoolean()
            ?: if (key == "advanced_webview") {
                ComponentProvider.component(key, webviewBundle.getString("group_uuid"))
                    ?.getBooleanConfiguration("show_in_modal") ?: false
            }
            else key == "secure_webview"

        val allowRotation = webviewBundle.getString("allow_rotation", "false")?.toBoolean() ?: false

        // The empty key means only the is_detail and show_in_modal flags in the original bundle
        // count here. isComponentTopLevel receives no bundle, so group_uuid plays no part in this
        // top-level check.
        val intent = if (showInModal || loadActivityWithBackButton("", bundle) || !isComponentTopLevel(key, uri)) {
            Intent(context, if (allowRotation) RotatableComponentToolbarActivity::class.java else ComponentToolbarActivity::class.java).apply { putExtra("has_up_button", true) }
        } else {
            Intent(context, if (allowRotation) RotatableComponentDrawerActivity::class.java else ComponentDrawerActivity::class.java).apply { putExtra("has_up_button", false) }
        }
        intent.putExtras(webviewBundle)
        // Set after putExtras, so it replaces any component_key carried in the bundle.
        intent.putExtra("component_key", key)
        context.startActivity(intent)
    }

    private fun loadComponent(context: Context, key: String, uri: Uri, bundle: Bundle) {
        AppPersonaProvider.getAppAndPersona { _, persona ->
            val groupUuid = bundle.getString("group_uuid")
            val component = if (groupUuid != null) {
                ComponentProvider.component(key, groupUuid) ?: ComponentProvider.component(key)
            } else {
                ComponentProvider.component(key)
            }
            if (component != null) {
                openScreenComponent(context, key, uri, bundle, component)
            } else {
                Toast.makeText(context, "Unknown component $key", Toast.LENGTH_LONG).show()
                if(persona.menu.menuItems.firstOrNull()?.deepLink != null && uri.toString() != persona.menu.menuItems.firstOrNull()?.deepLink){
                    val firstMenuItemUri = Uri.parse(persona.menu.menuItems.first().deepLink)
                    // Calls handleDeepLinkRouting directly, so tracking, the persona switch and
                    // the SSO gate are not repeated. The bundle still holds the original
                    // route_url.
                    handleDeepLinkRouting(context, firstMenuItemUri, bundle)
                }else {
                    FirebaseCrashlytics.getInstance()
                        .recordException(AllianceDataException("Requested Component $key failed to load and is either the first menu item of ${persona.lookupKey} or the persona data is invalid."))
                    context.startActivity(Intent(context, RecoveryActivity::class.java))
                }
            }
        }
    }

    /**
     * The video and audio hosts get fresh extras holding only the tracking name and their own
     * parameters, so the incoming bundle is not passed to those players. Every other component
     * receives the full bundle and opens in a toolbar or drawer activity.
     */
    @VisibleForTesting
    internal fun openScreenComponent(context: Context, key: String, uri: Uri, bundle: Bundle, component: Component){
        val extras = Bundle()
        extras.putString("name", component.trackingName)

        if (key == "video_detail") {
            extras.putString("video_id", uri.getQueryParameter("video_id"))
            extras.putString("media_tag", uri.getQueryParameter("media_tag"))
            extras.putString("league_code", uri.getQueryParameter("league_code"))
            extras.putString("team_code", uri.getQueryParameter("team_code"))

            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtras(extras)
            context.startActivity(intent)
        } else if (key == "audio_detail") {
            extras.putString("audio_id", uri.getQueryParameter("audio_id"))
            extras.putBoolean("is_audio_stream", false)
            extras.putBoolean("show_in_modal", true)
            // Falls back to an empty string when the original link was not recorded.
            extras.putString("route_url", bundle.getString("route_url", ""))
            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtras(extras)
            intent.putExtra("component_key", key)
            context.startActivity(intent)
        } else if (key == "live_audio_player") {
            extras.putBoolean("is_audio_stream", true)
            extras.putBoolean("show_in_modal", true)
            extras.putString("route_url", bundle.getString("route_url", ""))
            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtras(extras)
            intent.putExtra("component_key", "live_audio_player")
            context.startActivity(intent)
        } else {
            val allowRotation = bundle.getString("allow_rotation")?.toBoolean() ?: false
            if (shouldActivityHaveBackButton(uri, key, bundle)) {
                val intent = Intent(context, if(allowRotation) RotatableComponentToolbarActivity::class.java else ComponentToolbarActivity::class.java)
                intent.putExtras(bundle)
                intent.putExtra("component_key", key)
                context.startActivity(intent)
            } else {
                // The store is told about the main deep link before the drawer activity starts.
                dispatchMainThread(CoreModule.mainStore, UserLoadedMainDeeplink(uri))
                val intent = Intent(context, if(allowRotation) RotatableComponentDrawerActivity::class.java else ComponentDrawerActivity::class.java)
                intent.putExtras(bundle)
                intent.putExtra("component_key", key)
                // A tab of a top-level component opens its parent instead. The parent key and guid
                // are swapped in, and the tab details are sent as JSON. For example, a map entry
                // "sports|abc" gives component_key "sports" and group_uuid "abc". A "select" key
                // in the bundle skips this and opens the component itself.
                if (isComponentTabInTopLevel(key, bundle) && !bundle.containsKey("select")) {
                    val menuInfo = getMenuInfoForTabbedComponent(key, bundle)
                    intent.putExtra("component_key", menuInfo.parentLookupKey)
                    intent.putExtra("group_uuid", menuInfo.parentLookupGuid)
                    intent.putExtra("menu_tab_info", Json.encodeToString(menuInfo))
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Tracking fires only when click_tracking_name is present, and the labels may be null.
     */
    fun handleClickTracking(uri: Uri) {
        val clickTrackingName = uri.getQueryParameter("click_tracking_name")
        if (clickTrackingName != null) {
            dispatchMainThread(
                CoreModule.mainStore,
                ItemClickedAnalyticsAction(
                    clickTrackingName,
                    uri.getQueryParameter("click_tracking_labels")
                )
            )
        }
    }

    private fun handleUtmTracking(uri: Uri) {
        // Any parameter starting with utm_ triggers the call, and all five fields are then read on
        // their own. So a URI whose only UTM parameter is ?utm_id=1 sends a model whose five
        // values are all null.
        val hasUTMs = uri.queryParameterNames.any { it.startsWith("utm_") }

        if (hasUTMs) {
            FirebaseAnalyticsProvider.setUTMs(
                FirebaseUTMModel(
                    uri.getQueryParameter("utm_source"),
                    uri.getQueryParameter("utm_campaign"),
                    uri.getQueryParameter("utm_medium"),
                    uri.getQueryParameter("utm_content"),
                    uri.getQueryParameter("utm_term")
                )
            )
        }
    }

    private fun loadActivityWithBackButton(key: String, bundle: Bundle): Boolean {
        // The _detail match ignores case, so "video_DETAIL" also counts.
        return key.contains("_detail", true) ||
                GeneralUtils.checkBundleBooleanUriParam(bundle, "is_detail") ||
                GeneralUtils.checkBundleBooleanUriParam(bundle, "show_in_modal")
    }

    private fun launchApp(context: Context, bundle: Bundle) {
        PackageUtils.startOutsideApplicationOrShopWithBundle(context, bundle)
    }

    /**
     * For the two webview hosts, the result depends only on whether the component_lookup_key or
     * link query parameter is a menu key, because when stops at the first matching branch. Other
     * hosts count as top-level when the plain key, the guid-qualified key or a tab mapping is
     * found.
     */
    private fun isComponentTopLevel(key: String, uri: Uri, args: Bundle = bundleOf()): Boolean {
        val lookupKeys = AppPersonaProvider.currentPersona.menuComponentLookupKeys
        val lookupKey = MenuUtil.getHostKeyWithGuid(key, args.getString("group_uuid"))
        return when {
            key == "open_webview" || key == "open_alliance_webview" ->
                lookupKeys.contains(uri.getQueryParameter("component_lookup_key"))
                        || lookupKeys.contains(uri.getQueryParameter("link"))
            lookupKeys.contains(key) -> true
            lookupKeys.contains(lookupKey) -> true
            isComponentTabInTopLevel(key, args) -> true
            else -> false
        }
    }

    private fun isComponentTabInTopLevel(key: String, args: Bundle = bundleOf()): Boolean {
        return AppPersonaProvider.currentPersona.tabComponentToParentMap.containsKey(MenuUtil.getHostKeyWithGuid(key, args.getString("group_uuid")))
    }

    /**
     * Returns true for anything that is not top-level, and also for top-level components flagged
     * as detail or modal. A caller that passes no bundle leaves group_uuid and those flags out of
     * the decision.
     */
    fun shouldActivityHaveBackButton(uri: Uri, host: String, bundle: Bundle = Bundle()): Boolean {
        return !isComponentTopLevel(host, uri, bundle) || loadActivityWithBackButton(host, bundle)
    }

    private fun getMenuInfoForTabbedComponent(key: String, args: Bundle = Bundle()): MenuTabInfo {
        // A missing entry gives an empty string, which splits into [""], so parentLookupKey
        // becomes "" and the guid becomes null. openScreenComponent calls this only after
        // isComponentTabInTopLevel has confirmed the entry exists.
        val parentHierarchy = (AppPersonaProvider.currentPersona.tabComponentToParentMap[MenuUtil.getHostKeyWithGuid(key, args.getString("group_uuid"))] ?: "")
        val hierarchyInfo = parentHierarchy.split("|")

        return MenuTabInfo(
            parentLookupKey = hierarchyInfo.firstOrNull(),
            parentLookupGuid = hierarchyInfo.getOrNull(1),
            componentLookupKey = key,
            guid = args.getString("group_uuid"))
    }

    private fun launchFanCatchLink(context: Context, uri: Uri) {
        try {
            val fanCatchToken = uri.getQueryParameter("token")
            // Only the first comma-separated entry of the configured base URL is used. An empty
            // entry launches nothing.
            val baseUrl = CoreModule.env.appParameters.linkBuilderBaseUrl.split(",").first()

            if (baseUrl.isNotEmpty()) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    "https://$baseUrl/$fanCatchToken".toUri()
                )
                PackageUtils.safeLaunchIntent(context, intent)
            }
        } catch (ex: Exception) {
            // Any exception raised while building or launching the link is logged here instead of
            // being passed to the router.
            Timber.w("FanCatch Error processing deeplink - ${ex.message}")
        }
    }

    companion object {
        /**
         * Each call to init replaces this instance. getInstance creates it only when it is still
         * null, so the context passed to later calls is ignored.
         */
        private var sharedInstance: RoutingProvider? = null

        @JvmStatic
        fun init(context: Context) {
            sharedInstance = RoutingProvider(context.applicationContext)
        }

        @Keep
        @JvmStatic
        fun getInstance(context: Context? = CoreModule.appContext): RoutingProvider {
            if (sharedInstance == null) {
                // The application context is used, so the instance does not hold a reference to an
                // Activity.
                init(context?.applicationContext ?: CoreModule.appContext)
            }
            return sharedInstance as RoutingProvider
        }

        @Keep
        @JvmStatic
        fun handleDeepLink(context: Context, uri: Uri, bundle: Bundle = Bundle()) {
            getInstance(context).handleDeepLinkImpl(context, uri, bundle)

        }

        @Keep
        @JvmStatic
        fun handleDeepLink(context: Context, intent: Intent?) {
            getInstance(context).handleDeepLinkImpl(context, intent)
        }

        @JvmStatic
        fun launchDeepLink(context: Context, urlString: String?) {
            if (urlString != null) {
                try {
                    val uri = urlString.trim().toUri()
                    launchDeepLink(context, UriProvider.parseUri(uri))
                } catch (e: URISyntaxException) {
                    Timber.w("Unable to parse URI")
                }
            } else {
                Timber.w("Null urls can't be launched.")
            }
        }

        @JvmStatic
        fun launchDeepLink(context: Context, uri: Uri) {
            // When no activity can handle the URI, a warning is logged and nothing is thrown.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, uri
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Timber.w("launchDeepLink - Unable to parse URI")
            }
        }
    }

    init {
        mContext = c.applicationContext
    }
}
