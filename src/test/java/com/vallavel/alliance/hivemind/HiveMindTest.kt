package com.vallavel.alliance.hivemind

import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.debug.DebugScreens
import com.vallavel.alliance.splash.Start
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HiveMindTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /** The HiveMind debug screen's buttons send the app user and the persona, and show what HiveMind answers. */
    @Test
    fun debugScreenShowsTheTagsAndTheInVenueAnswer() {
        Start.run() // the splash's start registers the HiveMind debug route
        val screen = AppRunner.run(DebugScreens.route("alliance://hivemind-debug"))
        Start.click(screen, "Fetch HiveMind Tags")
        AppRunner.until { AppRunner.describe(screen).let { "USER_TAGS: success=true" in it && "HiveMind Tags: all_fans" in it } }
        Start.click(screen, "Check In Venue")
        AppRunner.until { AppRunner.describe(screen).let { "IN_VENUE: success=true" in it && "In Venue: false" in it } }
    }
}
