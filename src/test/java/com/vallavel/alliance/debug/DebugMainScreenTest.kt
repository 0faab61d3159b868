/*
 * Checks the debug main screen's tabs and the debug route table end to end, using DebugScreens to
 * route internal links and read list rows. The first test loads the app, opens debug_tools and
 * reads the first rows of each of its five tabs. The second starts the app as the splash does, so
 * the routes it registers exist, then maps each debug host to the activity its link starts.
 */
package com.vallavel.alliance.debug

import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.core.R
import com.vallavel.alliance.debug.DebugScreens.open
import com.vallavel.alliance.debug.DebugScreens.route
import com.vallavel.alliance.debug.DebugScreens.tab
import com.vallavel.alliance.links.Links
import com.vallavel.alliance.splash.Start
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.ui.DebugListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The debug main screen and the debug route table, with the app loaded (its own JVM: fuller user data). */
@RunWith(RobolectricTestRunner::class)
class DebugMainScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    @Test
    fun mainScreenTabsListTheirRowsWithSecretsMasked() {
        Links.loadApp()
        val screen = open("debug_tools")
        assertTrue(AppRunner.describe(screen).contains("DEBUG INFO"))
        // Tabs 0 to 4 are shown one by one, and tab returns each page's visible row texts.
        val rows = (0..4).map { tab(screen, it).second }
        assertEquals(listOf("Debug Information", "Debug Mode", "Version", "1.0.0 (1)"), rows[0].take(4))
        assertTrue(rows[1].toString(), rows[1].containsAll(listOf("SDK Debug Tools", "Rover Core SDK", "SDK Versions")))
        assertEquals(listOf("Debug Utils", "Smash to Crash", "User Debug", "Logging Debug"), rows[2].take(4))
        assertEquals(listOf("Alliance Env Output", "INCLUDE_TICKETMASTER_SDK", "true"), rows[3].take(3))
        assertEquals(listOf("Debug User Links", "Season tickets", "Favourite team"), rows[4])
        val env = (tab(screen, 3).first.findViewById<RecyclerView>(R.id.developer_debug_list).adapter as DebugListAdapter).currentList
        // Environment values are masked: the Rover token keeps its prefix and shows asterisks for
        // the rest.
        assertEquals("local-*******************", env.filterIsInstance<DebugInfoKVPair>().single { it.title == "ROVER_ACCOUNT_TOKEN" }.value)
    }

    @Test
    fun eachDebugHostReachesItsScreen() {
        Start.run() // the splash's start registers the SDK, logging and HiveMind debug routes
        // Hosts and expected activity names pair up by position, and the _ host reaches
        // DebugInfoActivity.
        val hosts = listOf("debug", "sdkInfo", "userDataMapsDebug", "logging-debug", "remoteConfigInfo", "hivemind-debug",
            "firestoreInfo", "firebase-messaging-debug", "rover-judo-debug", "tm-ignite-debug", "_")
        // firebase-messaging-debug is routed only when Firebase is the push provider (here: rover): an unknown component.
        assertEquals(listOf("AllianceDebugActivity", "DeveloperSdkAndDependencyInfoActivity", "UserDataDebugScreenActivity",
            "LoggingDebugActivity", "RemoteConfigDebugActivity", "HivemindDebugActivity", "FirebaseDatastoreDebugActivity",
            "ComponentDrawerActivity", "JudoDebugScreenActivity", "IgniteDebugActivity", "DebugInfoActivity"),
            hosts.map { AppRunner.run(route("alliance://$it")).javaClass.simpleName })
    }
}
