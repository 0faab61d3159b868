package com.vallavel.alliance.splash

import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.data.AppPersonaProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

/** The splash: configuration check, release and persona load from the admin stand-in, then the way the data says. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /** Each test loads anew: the process's data singletons outlive Robolectric's per-test app. */
    @Before fun fresh() = AppPersonaProvider.reset()

    @After fun plainData() {
        StandInServer.variant(null)
        StandInServer.start()
    }

    @Test
    fun startReachesThePersonasFirstScreen() {
        val screen = Start.run()
        assertEquals(listOf("SplashComposeActivity", "RoutingActivity", "ComponentDrawerActivity"), Start.visited)
        val shown = AppRunner.describe(screen)
        assertTrue(shown, shown.contains("GenericMessageFragment") && shown.contains("Welcome, Lions fans!"))
    }

    @Test
    fun aManifestWithoutThisReleaseForcesTheUpdate() {
        StandInServer.variant("forced")
        val screen = Start.run()
        assertEquals("SplashComposeActivity", screen.javaClass.simpleName)
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
    }
}
