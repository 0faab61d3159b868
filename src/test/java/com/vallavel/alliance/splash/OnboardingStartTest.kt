package com.vallavel.alliance.splash

import com.vallavel.alliance.AppRunner
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * A class of its own, so a JVM of its own: a background release update that an earlier test's
 * screen started could otherwise land after that test and leave the plain release in place.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    @Test
    fun anOnboardingFlowComesBeforeTheInitialDeepLink() {
        StandInServer.variant("onboarding")
        StandInServer.publish(1750000000L)
        val shown = AppRunner.describe(Start.run())
        assertTrue(shown, shown.contains("Pick your team and follow it all season"))
    }
}
