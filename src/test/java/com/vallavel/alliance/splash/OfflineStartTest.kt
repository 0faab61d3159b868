package com.vallavel.alliance.splash

import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.data.AppPersonaProvider
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** A class of its own, so a JVM of its own: the admin server stays down once the test takes it down. */
@RunWith(RobolectricTestRunner::class)
class OfflineStartTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    @Test
    fun withTheServerDownTheCachedReleaseAndPersonaAreUsed() {
        Start.until("ComponentDrawerActivity")
        StandInServer.variant("down")
        AppPersonaProvider.reset()
        val shown = AppRunner.describe(Start.until("ComponentDrawerActivity"))
        assertTrue(shown, shown.contains("Welcome, Lions fans!"))
    }
}
