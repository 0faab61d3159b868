/*
 * Robolectric tests that join partner SDKs to the running app: Rover's inbox, event queue and user
 * info, the ad banners, the interstitial rule, the ticketing SDK's sign-in and sign-out, and
 * Firebase remote config tags. Links go through open from SettingsPushInboxTest, through Links, or
 * straight to RoutingProvider via route. Outcomes are read from the next started intent, the
 * fragment manager, reflected private fields or Rover's resolved services. The ticketing tests
 * need the splash to have run up to ComponentDrawerActivity, and they feed the login result back
 * by hand with receiveResult.
 */
package com.vallavel.alliance.sdks

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import com.ticketmaster.tickets.ticketssdk.EventsFragment
import com.ticketmaster.tickets.ticketssdk.TicketsLoginActivity
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.preference.SettingsPushInboxTest
import com.vallavel.alliance.components.preference.SettingsPushInboxTest.Companion.open
import com.vallavel.alliance.components.sso.SSOActivity
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.links.Links
import com.vallavel.alliance.sdks.rover.ui.AllianceTransientLinkLaunchActivity
import com.vallavel.alliance.splash.Start
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import com.vallavel.alliance.ui.util.InterstitialHelper
import io.rover.sdk.experiences.ExperienceActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import com.vallavel.alliance.sdks.firebaseremoteconfig.FirebaseRemoteConfigProvider
import com.vallavel.alliance.sdks.rover.providers.RoverAnalyticsProvider
import com.vallavel.alliance.sdks.rover.ui.NotificationCenterActivity
import com.vallavel.alliance.sdks.rover.ui.NotificationCenterFragment
import com.vallavel.alliance.sdks.ticketmaster2.ui.TicketmasterActivity
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.ui.util.ListAdUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.vallavel.alliance.ui.views.ads.dfp.AdBindingAdapters
import io.rover.sdk.core.Rover
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.events.UserInfoInterface
import io.rover.sdk.core.events.domain.Event
import io.rover.sdk.core.streams.subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** Partner SDKs joined to the running app. */
@RunWith(RobolectricTestRunner::class)
class PartnerSdksTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = SettingsPushInboxTest.servers()
    }


    /**
     * Reads Rover's current user info from its shared container; the !! throw if Rover is not set
     * up or the interface is not registered.
     */
    private fun roverInfo() = Rover.failableShared!!.resolve(UserInfoInterface::class.java)!!.currentUserInfo

    @Test
    fun roverInboxRouteReachesItsScreen() {
        val screen = open("alliance://rover_inbox") as NotificationCenterActivity
        assertTrue(screen.supportFragmentManager.fragments.any { it is NotificationCenterFragment })
    }

    @Test
    fun trackingReachesTheRoverQueueThroughTheMapping() {
        AppRunner.loadApp()
        // the queue Rover analytics resolved when it first started
        val queue = RoverAnalyticsProvider::class.java.getDeclaredField("eventQueue")
            .apply { isAccessible = true }.get(RoverAnalyticsProvider) as EventQueueServiceInterface
        val tracked = CopyOnWriteArrayList<Event>()
        // Collects every tracked event. The wait then needs a screen_viewed event whose only
        // attribute is screen Tickets, the mapped form of the dispatched action.
        queue.trackedEvents.subscribe { tracked += it }
        CoreModule.mainStore.dispatchMainThread(ScreenViewedAnalyticsAction(trackingName = "Tickets"))
        AppRunner.until { tracked.any { it.name == "screen_viewed" && it.attributes == mapOf("screen" to "Tickets") } }
    }

    @Test
    fun interstitialOnlyOnThePersonasFirstDeepLinkOncePerPersona() {
        AppRunner.loadApp()
        // The persona's initial deep link is set to team and the helper's flag is cleared, so the
        // first exact team link below may make the interstitial.
        AppPersonaProvider.currentPersona.initialDeepLink = "alliance://team"
        InterstitialHelper.hasGeneratedInterstitialAd = false
        val field = AllianceFragment::class.java.getDeclaredField("mAdeptInterstitial").apply { isAccessible = true }
        // Reads the private interstitial field from the single ComponentPagingFragment of the
        // opened screen; single throws if there is none or more than one.
        fun interstitial(link: String) = field.get((open(link) as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ComponentPagingFragment>().single())
        // A team link with a select query does not match the initial link and gets no
        // interstitial.
        assertNull(interstitial("alliance://team?select=roster"))
        // The first exact match gets one.
        assertNotNull(interstitial("alliance://team"))
        // A second exact match gets none, because one was already made for this persona.
        assertNull(interstitial("alliance://team"))
        var switched = false
        AppPersonaProvider.updateCurrentPersona(AppPersonaProvider.currentPersona.lookupKey) { switched = true }
        // Updating to the same persona clears the flag right away, before its callback has run.
        assertFalse(InterstitialHelper.hasGeneratedInterstitialAd)
        // The wait lets the update finish, so it does not run into the next test.
        AppRunner.until { switched }
    }

    /** Where the app's router sends a link: the activity it starts. */
    private fun route(link: String): Intent {
        // The intent goes straight to the router with no activity in between, so the next intent
        // started on the application shadow is the router's own choice.
        RoutingProvider.getInstance().handleDeepLinkImpl(AppRunner.app, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        AppRunner.settle()
        return shadowOf(AppRunner.app).nextStartedActivity
    }

    @Test
    fun roverRoutesOpenTheirExperienceThroughTheTransientLinkScreen() {
        AppRunner.loadApp()
        // rover_clips decodes its url query and starts the transient link screen with that
        // experience link as data.
        val clip = route("alliance://rover_clips?url=alliancerv%3A%2F%2Fexperience%2Fclip")
        assertEquals(AllianceTransientLinkLaunchActivity::class.java.name, clip.component!!.className)
        assertEquals("alliancerv://experience/clip", clip.dataString)
        val modal = route("alliance://rover_modal?deep_link=alliancerv%3A%2F%2Fexperience%2Fm")
        assertEquals("alliancerv://experience/m", modal.dataString)
        // The modal experience is started with FLAG_ACTIVITY_NO_HISTORY, so it is not kept in the
        // back stack.
        assertTrue(modal.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0)
        // An https link on the experience domain is started with its data unchanged.
        assertEquals("https://judo.localhost/e", route("https://judo.localhost/e").dataString)
    }

    @Test
    fun transientLinkOpensTheExperienceUntrackedOrWaitsForTheSplash() {
        AppRunner.loadApp()
        val screen = AppRunner.run(Intent(Intent.ACTION_VIEW, Uri.parse("alliancerv://experience/x?click_tracking_name=Promo&id=1")))
        assertTrue(screen is ExperienceActivity)
        // The experience opens with click_tracking_name removed from the query and its other
        // parameters kept.
        assertEquals("alliancerv://experience/x?id=1", screen.intent.dataString)
        AppPersonaProvider.appStoreRelease = AppStoreRelease.empty
        AppRunner.start(Intent(Intent.ACTION_VIEW, Uri.parse("alliancerv://experience/y")))
        // With the store release emptied, the same kind of link is handed to the splash in
        // force_initial_deeplink.
        assertEquals("alliancerv://experience/y", shadowOf(AppRunner.app).nextStartedActivity.getStringExtra("force_initial_deeplink"))
    }

    @Test
    fun bannerIsRequestedForAFragment() {
        val screen = open("alliance://open_alliance_webview?link=http%3A%2F%2Flocalhost%3A18080%2Fweb%2Fa.html&component_lookup_key=team_site")
        val unit = AppPersonaProvider.currentPersona.adConfig!!.getStringConfiguration("ad_unit_path")
        // The banner unit id is the persona ad config's ad_unit_path with the floating-banner
        // suffix.
        assertEquals("$unit/floating-banner", findAdView(screen.window.decorView)?.adUnitId)
    }

    @Test
    fun bannerIsRequestedForAListAd() {
        AppRunner.loadApp()
        // One ad is appended among twelve items for the news list; the cast below requires that ad
        // to sit at index 5.
        val list = ListAdUtil.appendAdsToList(List(12) { "item $it" }, "/local/list", "news", count = 1)
        val row = FrameLayout(AppRunner.app)
        AdBindingAdapters.setDfpAdForList(row, list[5] as Ad)
        // The list ad's unit id is the given path followed by inline1-banner.
        assertEquals("/local/list/inline1-banner", findAdView(row)?.adUnitId)
    }

    /**
     * Opens [link] to the ticketing screen once the splash has registered its provider, signs
     * member 12345 in on the login screen it shows and hands that screen's result back, as the host would.
     */
    private fun signIn(link: String): TicketmasterActivity {
        Start.until("ComponentDrawerActivity")
        AppRunner.start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        // The first started intent is the ticketing screen and the second is the login request it
        // starts; Links.next waits for each in turn.
        val tickets = AppRunner.start(Links.next()) as TicketmasterActivity
        val request = Links.next()
        val login = AppRunner.start(request)
        login.window.decorView.allViews.filterIsInstance<EditText>().single().setText("12345")
        Start.click(login, "Sign in")
        // The same request intent is passed back, so the result reaches the call the screen made.
        shadowOf(tickets).receiveResult(request, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        // Sign-in counts as done once the SDK shows its events fragment.
        AppRunner.until { tickets.supportFragmentManager.fragments.any { it is EventsFragment } }
        return tickets
    }

    @Test
    fun ticketingSignOutSignsTheAppOutAndGatesLinksAgain() {
        val tickets = signIn("alliance://ticketmaster_ignite_manage_tickets")
        // After sign-in, Rover's user info carries the member id three times: in a ticketmaster
        // map, as user_id and as ticketing_id.
        assertEquals(mapOf("ticketmasterID" to "12345"), roverInfo()["ticketmaster"])
        assertEquals(listOf("12345", "12345"), listOf(roverInfo()["user_id"], roverInfo()["ticketing_id"]))
        // Being signed in lifts the sso gate, so the roster link no longer lands on SSOActivity.
        assertFalse(Links.open("alliance://roster?sso=true") is SSOActivity)
        Start.click(tickets, "Log out")
        // Log out starts the SDK's login screen, clears all three Rover keys to null and brings
        // back the sso gate.
        assertEquals(TicketsLoginActivity::class.java.name, Links.next().component!!.className)
        assertEquals(listOf(null, null, null), listOf("ticketmaster", "user_id", "ticketing_id").map { roverInfo()[it] })
        assertTrue(Links.open("alliance://roster?sso=true") is SSOActivity)
    }

    @Test
    fun signOutOnTheSignInLinkScreenShowsTheLoginScreen() {
        Start.until("ComponentDrawerActivity")
        AppRunner.start(Intent(Intent.ACTION_VIEW, Uri.parse("alliance://ticketmaster_ignite_manage_tickets?sso=1&destination_url=" + Uri.encode("http://localhost:18080/web/a.html"))))
        val tickets = AppRunner.start(Links.next()) as TicketmasterActivity
        // With sso and destination_url, the ticketing screen opens first and then the decoded
        // destination, as the next started intent.
        assertEquals("http://localhost:18080/web/a.html", Links.next().dataString)
        Start.click(tickets, "Log out")
        assertEquals(TicketsLoginActivity::class.java.name, Links.next().component!!.className)
    }

    @Test
    fun signedInMemberSeesTheTilesOfAnOrder() {
        val tickets = signIn("alliance://ticketmaster_ignite_manage_tickets?persona_lookup_key=tigers")
        // Through the tigers persona, the signed-in member sees the order tile and its event id;
        // tapping the tile shows the upgrade offer.
        assertTrue(AppRunner.visibleTexts(tickets.window.decorView).containsAll(listOf("Lions vs Tigers", "ev-sl-g3")))
        Start.click(tickets, "Lions vs Tigers")
        AppRunner.until { "Upgrade your seats" in AppRunner.visibleTexts(tickets.window.decorView) }
        // Logging out at the end leaves no member signed in for later tests.
        Start.click(tickets, "Log out")
    }

    @Test
    fun remoteConfigValuesReachTheFirebaseTags() {
        AppRunner.loadApp()
        var values = emptySet<String>()
        FirebaseRemoteConfigProvider.fetchAndUpdateRemoteConfig { values = it.keys }
        AppRunner.settle()
        // The fetch callback's keys must include fbVip.
        assertTrue("fbVip" in values)
        val app = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        // The same key must be the only entry of the remote config tags list in the app section of
        // the Firebase user data.
        assertEquals(listOf("fbVip"), app[UserKey.App.REMOTECONFIG_TAGS.string])
    }

    /**
     * Depth-first search returning the first AdManagerAdView, or null when none is in the tree.
     */
    private fun findAdView(v: android.view.View): AdManagerAdView? = when (v) {
        is AdManagerAdView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findAdView(v.getChildAt(it)) }
        else -> null
    }
}
