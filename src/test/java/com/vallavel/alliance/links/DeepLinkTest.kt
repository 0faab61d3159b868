/*
 * Robolectric tests of how incoming deep links and app links reach screens. Most tests load the
 * app through Links, fire a VIEW intent, and describe the resulting activity by its class, its
 * first fragment's class and that fragment's menu_tab_info argument. Routes that leave the app,
 * such as store review and fancatch, are checked through the next intent started on the
 * application shadow instead of a visible screen. The splash test starts only the servers and
 * empties the store release, so the link must wait for the splash.
 */
package com.vallavel.alliance.links

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.components.debug.AllianceDebugMainActivity
import com.vallavel.alliance.components.preference.PreferencesActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.sys.fancatch.FanCatchRoutingActivity
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * Opens the link through Links.open and describes the activity it lands on.
     */
    private fun screen(link: String): String = screen(Links.open(link))

    private fun screen(activity: Activity): String {
        // Only the first fragment is looked at. An activity that is not a FragmentActivity, or has
        // no fragments, gives null, and string concatenation prints that as the word null; so
        // "PreferencesActivity AlliancePreferenceFragment null" means the fragment had no
        // menu_tab_info argument.
        val fragment = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull()
        return activity.javaClass.simpleName + " " + fragment?.javaClass?.simpleName + " " + fragment?.arguments?.getString("menu_tab_info")
    }

    @Test
    fun eachRouteKindReachesItsScreen() {
        Links.loadApp()
        // A plain host names a component: roster lands in the drawer's paging fragment, with a
        // menu_tab_info JSON of parent team and component roster.
        assertEquals("ComponentDrawerActivity ComponentPagingFragment {\"parentLookupKey\":\"team\",\"componentLookupKey\":\"roster\"}", screen("alliance://roster"))
        assertEquals("ComponentToolbarActivity PartnerWebViewFragment null", screen("alliance://open_webview?link=http%3A%2F%2Flocalhost%3A18080%2Fweb%2Fa.html"))
        assertEquals("PreferencesActivity AlliancePreferenceFragment null", screen("alliance://settings"))
        assertEquals("AllianceDebugMainActivity AllianceDebugPagingFragment null", screen("alliance://debug_tools"))
        // persona_lookup_key switches the current persona as part of routing, and the next
        // assertion checks that the switch stuck.
        assertEquals("ComponentDrawerActivity GenericMessageFragment null", screen("alliance://generic_message?persona_lookup_key=tigers"))
        assertEquals("tigers", AppPersonaProvider.currentPersona.lookupKey)
        // The review route opens no in-app screen; it starts the market details intent for the
        // app's package, read from the application shadow.
        AppRunner.start(Intent(Intent.ACTION_VIEW, Uri.parse("alliance://review")))
        AppRunner.settle()
        assertEquals("market://details?id=com.vallavel.alliance", shadowOf(AppRunner.app).nextStartedActivity.dataString)
        AppRunner.start(Intent(Intent.ACTION_VIEW, Uri.parse("alliance://fancatch?token=roster-drop")))
        AppRunner.settle()
        val fanCatch = shadowOf(AppRunner.app).nextStartedActivity
        assertEquals("https://localhost:18080/fancatch/roster-drop", fanCatch.dataString)
        // Resolving the fancatch intent against the package manager shows that the app's own
        // FanCatchRoutingActivity claims the https link built from the token.
        assertEquals(FanCatchRoutingActivity::class.java.name, AppRunner.app.packageManager.resolveActivity(fanCatch, 0)!!.activityInfo.name)
    }

    @Test
    fun unknownHostOpensTheFirstMenuItem() {
        Links.loadApp()
        // An unknown host falls back to the first menu item, here the generic message screen, and
        // a toast names the unknown component.
        assertEquals("ComponentDrawerActivity GenericMessageFragment null", screen("alliance://nope"))
        assertEquals("Unknown component nope", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun versionRowTemplatedLinkAndUnknownComponentAfterAPersonaSwitch() {
        Links.loadApp()
        // The settings screen must show the version row among the texts visible under its decor
        // view.
        assertTrue(AppRunner.visibleTexts(Links.open("alliance://settings").window.decorView).contains("1.0.0 (1)"))
        // The link is encoded so that its braces and query survive as one parameter value; the
        // persona.lookupKey template is filled with the current persona, lions, before the web
        // view loads it.
        val link = Uri.encode("http://localhost:18080/web/a.html?team={{persona.lookupKey}}")
        val web = Links.open("alliance://open_webview?link=$link").findViewById<WebView>(R.id.webview)
        assertEquals("http://localhost:18080/web/a.html?team=lions", shadowOf(web).lastLoadedUrl)
        screen("alliance://generic_message?persona_lookup_key=tigers")
        // After the switch to tigers, a link back to lions that names live_audio_player falls back
        // to the generic message screen and toasts the unknown component, as an unknown host does.
        assertEquals("ComponentDrawerActivity GenericMessageFragment null", screen("alliance://live_audio_player?persona_lookup_key=lions"))
        assertEquals("Unknown component live_audio_player", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linkBeforeTheAppHasLoadedGoesThroughTheSplash() {
        // Only the servers start here, not the app's data. With the store release emptied, the
        // roster link is forwarded to the splash, which carries it in force_initial_deeplink.
        Links.servers()
        AppPersonaProvider.appStoreRelease = AppStoreRelease.empty
        AppRunner.start(Intent(Intent.ACTION_VIEW, Uri.parse("alliance://roster")))
        val splash = shadowOf(AppRunner.app).nextStartedActivity
        assertEquals(SplashComposeActivity::class.java.name, splash.component?.className)
        assertEquals("alliance://roster", splash.getStringExtra("force_initial_deeplink"))
    }

    @Test
    fun appLinkResolvesThroughTheUniversalUrlService() {
        Links.loadApp()
        val cm = AppRunner.app.getSystemService(ConnectivityManager::class.java)
        // The active network is given the internet capability before the app link is tried,
        // because the link is resolved through the universal URL service.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // A known path resolves to its component's screen, while an unknown key ends on the splash
        // with no fragment.
        assertEquals("ComponentDrawerActivity ComponentPagingFragment {\"parentLookupKey\":\"team\",\"componentLookupKey\":\"media_listing\"}", screen("https://localhost:18085/lions-news"))
        assertEquals("SplashComposeActivity null null", screen("https://localhost:18085/unknown-key"))
    }

    @Test
    fun ssoGateInboxViewsAndProviderHostsTakeTheirPaths() {
        Links.loadApp()
        // sso=true puts the sign-in screen in front of the roster route.
        assertEquals("SSOActivity null null", screen("alliance://roster?sso=true"))
        assertEquals("ComponentToolbarActivity CombinedInboxFragment null", screen("alliance://inbox"))
        // Registered provider hosts: by the host itself, and a Judo subdomain by its domain.
        assertEquals("NotificationCenterActivity NotificationCenterFragment null", screen("alliance://rover_inbox"))
        assertEquals("AllianceTransientLinkLaunchActivity null null", screen("alliance://news.judo.localhost/exp"))
    }

    @Test
    fun fanCatchLinkResolvesThroughItsService() {
        Links.loadApp()
        // Messages are collected in a copy-on-write list so entries can be added while the
        // assertion below reads it.
        val logs = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() { override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message } }
        Timber.plant(tree)
        // The universal link as the plain-http stand-in serves it (the `fancatch` route's https form: above).
        AppRunner.start(Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:18080/fancatch/roster-drop")))
        val deepLink = Links.next()
        // Timber trees are global, so this one is uprooted right after the wait to keep it out of
        // later tests.
        Timber.uproot(tree)
        // The universal link resolves to the roster deep link, which the app starts as its next
        // activity.
        assertEquals("alliance://roster", deepLink.dataString)
        // Resolving the link must also log campaign details that carry campaign=roster_drop.
        assertTrue(logs.any { it.startsWith("FirebaseAnalyticsProvider campaign_details") && "campaign=roster_drop" in it })
        // Running the returned deep link lands on the same roster screen as the direct alliance
        // route.
        assertEquals("ComponentDrawerActivity ComponentPagingFragment {\"parentLookupKey\":\"team\",\"componentLookupKey\":\"roster\"}", screen(AppRunner.run(deepLink)))
    }
}
