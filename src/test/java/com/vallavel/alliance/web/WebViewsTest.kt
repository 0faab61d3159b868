/*
 * Opens each web view screen kind through Links deep links and checks, through Robolectric's
 * WebView shadow, the URL and headers each loads and its window and layout flags. It checks how
 * the persona team code, language and {persona.team_code} placeholders enter those URLs. A second
 * test drives the tab page's JavaScript bridge and WebViewClient. A bridge message must become a
 * renamed analytics event in CoreModule's store, and each kind of link must be handled in place,
 * on a tab, or by starting a new screen. Both tests call Links.loadApp first so app data and
 * persona exist before any link opens.
 */
package com.vallavel.alliance.web

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.links.Links
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewsTest {
    private val page = "http://localhost:18080/web/standings.html"

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * single fails the test unless the screen holds exactly one WebView.
     */
    private fun web(activity: Activity) = views(activity.window.decorView).filterIsInstance<WebView>().single()
    /**
     * The URL last passed to loadUrl, as recorded by the shadow.
     */
    private fun loaded(activity: Activity) = shadowOf(web(activity)).lastLoadedUrl

    @Test
    fun eachWebViewKindLoadsItsPageWithItsParameters() {
        Links.loadApp()
        val alliance = web(Links.open("alliance://open_alliance_webview?component_lookup_key=standings"))
        // The standings lookup key adds the current team code and language_code=en to the page.
        assertEquals("$page?team=${AppPersonaProvider.currentPersona.teamCode}&language_code=en", shadowOf(alliance).lastLoadedUrl)
        // With an up button (a screen over the menu) an outside link loads in place.
        assertFalse(shadowOf(alliance).webViewClient.shouldOverrideUrlLoading(alliance, "$page?view=full"))
        assertEquals(page, loaded(Links.open("alliance://open_webview?link=" + Uri.encode(page))))
        // Uri.encode turns the % into %25; Links decodes once, so the page still gets a%2B b as
        // written, not a+b.
        assertEquals("$page?q=a%2Bb", loaded(Links.open("alliance://open_webview?link=" + Uri.encode("$page?q=a%2Bb"))))
        // The placeholder becomes the current team code, and the #/table fragment stays after the
        // query.
        assertEquals("$page?team=${AppPersonaProvider.currentPersona.teamCode}#/table",
            loaded(Links.open("alliance://open_webview?link=" + Uri.encode("$page?team={persona.team_code}#/table"))))
        // The link names no page, yet the screen loads page with an extra header.
        val advanced = Links.open("alliance://advanced_webview?show_browser_bar=true")
        assertEquals(page, loaded(advanced))
        assertEquals(mapOf("X-Fan-Forum" to "1"), shadowOf(web(advanced)).lastAdditionalHttpHeaders)
        // show_browser_bar=true shows the bottom bar; pull-to-refresh stays disabled.
        assertTrue(advanced.findViewById<View>(R.id.webview_bottom_nav).isShown)
        assertFalse(advanced.findViewById<View>(R.id.webview_refresh_layout).isEnabled)
        val secure = Links.open("alliance://secure_webview?url=" + Uri.encode(page))
        assertEquals(page, loaded(secure))
        // FLAG_SECURE makes the system treat the window as secure, keeping its content out of
        // screenshots.
        assertTrue(secure.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun tabPageTurnsBridgeMessagesIntoAnalyticsAndRoutesEachLinkItsWay() {
        Links.loadApp()
        val screen = Links.open("alliance://league")
        val web = web(screen)
        assertEquals("$page?team=${AppPersonaProvider.currentPersona.teamCode}&language_code=en", web.url)
        val bridge = shadowOf(web).getJavascriptInterface("AllianceNativeBridge")
        // Called by reflection as page JavaScript would call it; made accessible so the call works
        // whatever the bridge class's visibility.
        bridge.javaClass.getMethod("postMessage", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "trackPartnerEvent", """{"event_name":"division_filter","parameters":{"division":"North","rank":1}}""")
        // Settled so the tracking action reaches the store before its state is read.
        AppRunner.settle()
        val tracked = CoreModule.mainStore.state.trackingState
        assertEquals("standings_filtered", tracked.eventName)
        // The event is renamed, division becomes division_name, rank is dropped and partner_tag is
        // added.
        assertEquals(mapOf("division_name" to "North", "partner_tag" to "standings"), tracked.parameters)

        val client = shadowOf(web).webViewClient
        // nextStartedActivity also removes the activity it returns, so each call sees only what
        // the last link started; null when nothing started.
        val started = { shadowOf(AppRunner.app).nextStartedActivity?.dataString }
        assertTrue(client.shouldOverrideUrlLoading(web, "alliance://open_alliance_webview?component_lookup_key=roster"))
        // An in-app web view link for roster is taken and shown on the second tab of this screen,
        // starting nothing.
        assertEquals(1, views(screen.window.decorView).filterIsInstance<AllianceViewPager>().single().currentItem)
        assertTrue(client.shouldOverrideUrlLoading(web, "alliance://league?team={persona.team_code}"))
        // A league link opens a new screen with the team filled in and is_detail=true appended.
        assertEquals("alliance://league?team=${AppPersonaProvider.currentPersona.teamCode}&is_detail=true", started())
        assertTrue(client.shouldOverrideUrlLoading(web, "$page?view=full"))
        // On a tab page an outside link is not loaded in place, unlike the screen over the menu
        // above; it is reopened as an open_webview screen with the browser bar.
        assertEquals("alliance://open_webview?link=" + Uri.encode("$page?view=full") + "&show_browser_bar=true&is_detail=true", started())
        // The page's own current URL loads in place and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, web.url))
        assertEquals(null, started())
    }
}
