/*
 * Opens the sample persona's content screens as the routes do, in a ComponentToolbarActivity, over
 * content served by the local servers. The tests check list order and filtering, marketing cards
 * and their tracking, and where a tap leads. Before each test, loadPersona loads the release and
 * persona through AppPersonaProvider and switches to tigers, so every screen reads that persona.
 * open starts a screen and settles it, list finds its outer list, and items and ids read the
 * adapter's current list. tracked reads the main store's current tracking event. The last test
 * calls DataProvider and JSBackDataLoader directly, without a screen.
 */
package com.vallavel.alliance.content

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.components.games.GameListingFragment
import com.vallavel.alliance.components.media.galleries.PhotoPagerActivity
import com.vallavel.alliance.components.media.galleries.PhotoPagingFragment
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.jsback.JSBackDataLoader
import com.vallavel.alliance.data.jsback.Placeholder
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.links.Links
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Content screens as FragmentProvider gives them to a component screen, over the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()

        /**
         * Loads the release and persona by the data layer's own entry, then switches to [persona].
         * Firebase's session client can't reach its service here; its crash would end the JVM
         * through Crashlytics' handler, so uncaught background errors are printed instead.
         */
        fun loadPersona(persona: String = "tigers") {
            // Replaces the JVM's default handler for all threads for the rest of the run; an
            // uncaught exception then only prints its thread name and message.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> println("uncaught in ${t.name}: $e") }
            AppRunner.startProviders()
            // the callbacks run on the main thread: the looper runs until they have
            var loaded = false
            // The callback's arguments are ignored, since only its call matters; until runs the
            // looper that delivers it.
            AppPersonaProvider.getAppAndPersona { _, _ -> loaded = true }
            AppRunner.until { loaded }
            // the app's own start may be loading already: its load ends with the persona set
            AppRunner.until { AppPersonaProvider.hasCurrentPersona() }
            var switched = false
            // Switches even when the loaded persona already is tigers, and waits for the callback
            // before the lookup key is checked.
            AppPersonaProvider.updateCurrentPersona(persona) { switched = true }
            AppRunner.until { switched }
            assertEquals(persona, AppPersonaProvider.currentPersona.lookupKey)
            AppRunner.settle()
        }

        /** A component's screen as the routes open it: ComponentToolbarActivity for the key. */
        fun open(key: String, vararg extras: Pair<String, String>): FragmentActivity {
            // The extras go in as string extras, for example gallery_id to g-100 for the gallery
            // screen.
            val intent = Intent(AppRunner.app, ComponentToolbarActivity::class.java).putExtra("component_key", key)
            extras.forEach { intent.putExtra(it.first, it.second) }
            val activity = AppRunner.start(intent) as FragmentActivity
            // Settles before returning so the list is filled when a test reads it.
            AppRunner.settle(30)
            return activity
        }

        /**
         * Walks the view tree depth-first from the decor view, parent before children, collecting
         * each RecyclerView whose adapter is a ListAdapter. The first one is the outermost, so a
         * group's nested card list comes after the list that holds it. first throws when there is
         * none.
         */
        fun list(activity: Activity): RecyclerView {
            val views = ArrayList<android.view.View>()
            fun walk(v: android.view.View) {
                if (v is RecyclerView && v.adapter is ListAdapter<*, *>) views += v
                if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
            }
            walk(activity.window.decorView)
            return views.first() as RecyclerView
        }

        /**
         * currentList is the list last submitted to the adapter, including rows not yet laid out.
         */
        fun items(activity: Activity): List<Any?> = (list(activity).adapter as ListAdapter<*, *>).currentList
        /**
         * Content items give their id. Others, such as a placeholder tile, give their class's
         * simple name, and a null item gives null.
         */
        fun ids(activity: Activity) = items(activity).map { (it as? IContent)?.id ?: it?.javaClass?.simpleName }
    }

    /**
     * Each test starts from a freshly loaded tigers persona.
     */
    @Before fun persona() = loadPersona()

    /**
     * Pairs the store's current tracking event type with its card_analytics_id parameter, which is
     * null when absent.
     */
    private fun tracked() = CoreModule.mainStore.state.trackingState.let { it.eventType to it.parameters["card_analytics_id"] }

    @Test
    fun mediaListingInsertsMarketingCardsAndOpensItemDeepLinks() {
        val screen = open("media_listing")
        // live-game, other-team and other-language media are left out; card groups go in at their positions
        assertEquals(listOf("a-100", "mcg-1", "v-100", "mcg-2", "g-100", "au-100", "au-101"), ids(screen))
        // Index 3 is mcg-2, the group holding two cards; the group test below shows them as mc-2
        // and mc-3.
        assertEquals(2, (items(screen)[3] as MarketingCardGroup).cards.size)
        // the group header takes the release's style_config.card_header_color, not white on the white list
        val header = list(screen).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.marketing_group_header_top)
        assertNotEquals(Color.WHITE, header.currentTextColor)

        // Tapping the first row, a-100, opens a web view link; the query after the question mark
        // is dropped so only the route is compared.
        list(screen).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRunner.settle()
        assertEquals("alliance://open_webview", shadowOf(AppRunner.app).nextStartedActivity.dataString!!.substringBefore("?"))
    }

    @Test
    fun marketingCardIsTrackedWhenTheListRestsAndATapOpensItsLink() {
        val rv = list(open("media_listing"))
        rv.smoothScrollBy(0, rv.findViewHolderForAdapterPosition(1)!!.itemView.top) // the card comes fully into view
        // Two seconds of looper time let the scroll finish and the list come to rest, which is
        // when the card's view is tracked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(TrackingEventType.MARKETING_CARD_VIEWED to "mc-1", tracked())

        (rv.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(0).performClick()
        AppRunner.settle()
        // The card, which is the row's first child, opens team_schedule, and its click replaces
        // the view event in the tracking state.
        assertEquals("alliance://team_schedule", shadowOf(AppRunner.app).nextStartedActivity.dataString)
        assertEquals(TrackingEventType.MARKETING_CARD_CLICKED to "mc-1", tracked())
    }

    @Test
    fun marketingCardGroupListsItsCardsTracksTheOneShownAndATapOpensItsLink() {
        val rv = list(open("media_listing"))
        rv.smoothScrollToPosition(3) // the group of two cards comes to rest in view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val group = rv.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals(listOf("More"), AppRunner.visibleTexts(group))
        val cards = group.findViewById<RecyclerView>(R.id.marketing_card_group_cards)
        // The nested list's adapter holds both cards of mcg-2.
        assertEquals(2, cards.adapter!!.itemCount)
        assertEquals(TrackingEventType.MARKETING_CARD_VIEWED to "mc-2", tracked()) // the second only peeks in

        // Tapping the second card tracks mc-3 and opens its own link, although the view event
        // named mc-2.
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRunner.settle()
        assertEquals("alliance://generic_message", shadowOf(AppRunner.app).nextStartedActivity.dataString)
        assertEquals(TrackingEventType.MARKETING_CARD_CLICKED to "mc-3", tracked())
    }

    @Test
    fun galleryShowsItsPhotosInOrderAndOpensThePhotoPagerOnTheTappedPhoto() {
        // The gallery is chosen by the gallery_id extra, and its photos keep their order p1, p2,
        // p3.
        val screen = open("gallery_detail_grid", "gallery_id" to "g-100")
        assertEquals(listOf("g-100-p1", "g-100-p2", "g-100-p3"), ids(screen))

        // Tapping position 1 starts PhotoPagerActivity from the gallery screen with that photo's
        // id, g-100-p2.
        list(screen).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRunner.settle()
        val pager = shadowOf(screen).nextStartedActivity
        assertEquals(PhotoPagerActivity::class.java.name, pager.component?.className)
        assertEquals("g-100-p2", pager.getStringExtra("photo_id"))
        // Robolectric records the pager intent but does not start it, so the test starts it by
        // hand.
        val photos = AppRunner.start(pager) as FragmentActivity
        AppRunner.settle(20)
        // the pager resumes only the page it shows
        val pages = photos.supportFragmentManager.fragments.filterIsInstance<PhotoPagingFragment>().single().childFragmentManager
        // Only the resumed page is read; its text shows the pager opened on the tapped photo.
        assertEquals(listOf("Warm-ups"), AppRunner.visibleTexts(pages.fragments.single { it.isResumed }.requireView()))
    }

    @Test
    fun teamScheduleListsTheTeamsGamesAndScrollsToTheLiveGame() {
        val screen = open("team_schedule")
        val games = items(screen).filterIsInstance<Game>().map { it.id }
        assertEquals(16, games.size) // the team's games only: not Lions - Bears (sl-g5)
        assertTrue("sl-g3" in games && "sl-g5" !in games)
        // The live game's row index must equal the first visible position, which means the list
        // has scrolled it to the top.
        val live = items(screen).indexOfFirst { (it as? Game)?.id == "sl-g3" }
        val first = (list(screen).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        assertEquals(live, first)
    }

    @Test
    fun leagueScheduleHoldsTheWholeLeagueAndShowsTheLiveGamesDay() {
        val screen = open("league_schedule")
        // The view model holds every tab's games, while the list shows only one tab.
        val vm = screen.supportFragmentManager.fragments.filterIsInstance<GameListingFragment>().first().mViewModel
        // Summing the tabs' game lists gives the league's 17 games, sl-g5 included, against 16 for
        // the team schedule.
        assertEquals(17, vm.tabs.value!!.sumOf { it.second.size }) // sl-g5 too
        // The tab shown holds only sl-g3, the live game's day.
        assertEquals(listOf("sl-g3"), ids(screen))
    }

    @Test
    fun rosterIsSortedByLastName() {
        // Each listing sorts by last name; this is checked for players, coaches and cheerleaders.
        assertEquals(listOf("Brown", "Mills", "Young"), items(open("roster")).filterIsInstance<Person>().map { it.lastName })
        assertEquals(listOf("Abbott", "Carter"), items(open("coach_listing")).filterIsInstance<Person>().map { it.lastName })
        assertEquals(listOf("Diaz", "Stone"), items(open("cheerleader_listing")).filterIsInstance<Person>().map { it.lastName })
    }

    @Test
    fun rosterShowsTheSamePeopleOnEveryVisit() {
        // the second visit finds the first one's answers in the cache
        repeat(2) { assertEquals(listOf("Brown", "Mills", "Young"), items(Links.open("alliance://roster")).filterIsInstance<Person>().map { it.lastName }) }
    }

    @Test
    fun contentLoadsByTypeAndIdAndFailuresGiveNothing() = runBlocking {
        // Loads go by content type and id. A person also needs its person type, so the same id
        // without one gives null.
        assertEquals("Tigers", (DataProvider.loadModelObject("game", "sl-g1") as Game).teamOneName)
        assertEquals("Kim Mills", (DataProvider.loadModelObject("person", "p-3", personType = PersonType.player) as Person).accessibilityText)
        assertNull(DataProvider.loadModelObject("person", "p-3"))
        // An unknown id gives null, and so does a game id asked for as a ticket.
        assertNull(DataProvider.loadModelObject("media", "no-such-id"))
        assertNull(DataProvider.loadModelObject("ticket", "sl-g1"))
        // Empties the content cache that these loads filled.
        DataProvider.clearContentCache()

        // Each double-braced name in the url is filled from the map passed with it. The failure
        // callback below receives the filled url, here with lions, tm_my_tickets and x.
        val url = "http://localhost:18080/jsback/venue/{{persona_lookup_key}}/{{page}}?event_id={{event_id}}"
        val tiles = JSBackDataLoader.loadMarketingCardGroupsAndPlaceholders(url, "My Tickets",
            mapOf("persona_lookup_key" to "tigers", "page" to "tm_my_tickets", "event_id" to "ev-sl-g4")) { }
        // The tiles keep the order the server gives, with placeholders between the groups and
        // named by their class.
        assertEquals(listOf("jsg-1", "Placeholder", "jsg-2"), tiles.map { (it as? MarketingCardGroup)?.id ?: it.javaClass.simpleName })
        var failed: String? = null
        // A null title is accepted. With lions the load fails, so it returns an empty list and
        // calls back with the filled url.
        val none = JSBackDataLoader.loadMarketingCardGroupsAndPlaceholders(url, null,
            mapOf("persona_lookup_key" to "lions", "page" to "tm_my_tickets", "event_id" to "x")) { failed = it }
        assertEquals(emptyList<Any>(), none)
        assertEquals("http://localhost:18080/jsback/venue/lions/tm_my_tickets?event_id=x", failed)
    }
}
