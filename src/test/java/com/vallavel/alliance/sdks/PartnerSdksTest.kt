package com.vallavel.alliance.sdks

import android.content.Intent
import android.net.Uri
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.ticketssdk.EventsFragment
import com.dranotix.tickets.ticketssdk.TicketsLoginActivity
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.preference.SettingsPushInboxTest
import com.vallavel.alliance.components.preference.SettingsPushInboxTest.Companion.loaded
import com.vallavel.alliance.components.preference.SettingsPushInboxTest.Companion.open
import com.vallavel.alliance.sdks.firebaseremoteconfig.FirebaseRemoteConfigProvider
import com.vallavel.alliance.sdks.rover.providers.RoverAnalyticsProvider
import com.vallavel.alliance.sdks.rover.ui.NotificationCenterActivity
import com.vallavel.alliance.sdks.rover.ui.NotificationCenterFragment
import com.vallavel.alliance.sdks.ticketmaster2.provider.TicketmasterIgniteProvider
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Partner SDKs joined to the running app (issue 12). */
@RunWith(RobolectricTestRunner::class)
class PartnerSdksTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = SettingsPushInboxTest.servers()
    }


    private fun roverInfo() = Rover.failableShared!!.resolve(UserInfoInterface::class.java)!!.currentUserInfo

    @Test
    fun roverInboxRouteReachesItsScreen() {
        val screen = open("alliance://rover_inbox") as NotificationCenterActivity
        assertTrue(screen.supportFragmentManager.fragments.any { it is NotificationCenterFragment })
    }

    @Test
    fun trackingReachesTheRoverQueueThroughTheMapping() {
        loaded()
        CoreModule.mainStore.dispatchMainThread(ScreenViewedAnalyticsAction(trackingName = "Tickets"))
        AppRunner.settle()
        // the queue Rover analytics resolved when it first started
        val queue = RoverAnalyticsProvider::class.java.getDeclaredField("eventQueue")
            .apply { isAccessible = true }.get(RoverAnalyticsProvider) as EventQueueServiceInterface
        val event = queue.queuedEvents.last { it.event.name == "screen_viewed" }.event
        assertEquals(mapOf("screen" to "Tickets"), event.attributes)
    }

    @Test
    fun bannerIsRequestedForAListAd() {
        loaded()
        val list = ListAdUtil.appendAdsToList(List(12) { "item $it" }, "/local/list", "news", count = 1)
        val row = FrameLayout(AppRunner.app)
        AdBindingAdapters.setDfpAdForList(row, list[5] as Ad)
        assertEquals("/local/list/inline1-banner", findAdView(row)?.adUnitId)
    }

    @Test
    fun ticketingShowsLoginWhenSignedOut() {
        TMAuthentication.signOut()
        loaded()
        TicketmasterIgniteProvider.init(AppRunner.app)
        assertTrue(open("alliance://ticketmaster_ignite_manage_tickets") is TicketsLoginActivity)
    }

    @Test
    fun ticketingShowsTicketsAndHandsCredentialsOnWhenSignedIn() {
        TMAuthentication.signIn(TMMemberInfo(TMMemberInfo.ArchticsMember("a.12345.b", "Ann", "Lee", "ann@x"), null, null, null),
            mapOf(AuthSource.ARCHTICS to "token"))
        loaded()
        TicketmasterIgniteProvider.init(AppRunner.app)
        val screen = open("alliance://ticketmaster_ignite_manage_tickets") as TicketmasterActivity
        AppRunner.settle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is EventsFragment })
        assertEquals(mapOf("ticketmasterID" to "12345"), roverInfo()["ticketmaster"])
        TMAuthentication.signOut()
    }

    @Test
    fun remoteConfigValuesReachTheFirebaseTags() {
        loaded()
        var values = emptySet<String>()
        FirebaseRemoteConfigProvider.fetchAndUpdateRemoteConfig { values = it.keys }
        AppRunner.settle()
        assertTrue("fbVip" in values)
        val app = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        assertEquals(listOf("fbVip"), app[UserKey.App.REMOTECONFIG_TAGS.string])
    }

    private fun findAdView(v: android.view.View): AdManagerAdView? = when (v) {
        is AdManagerAdView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findAdView(v.getChildAt(it)) }
        else -> null
    }
}
