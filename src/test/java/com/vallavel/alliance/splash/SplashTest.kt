package com.vallavel.alliance.splash

import com.vallavel.alliance.AppRunner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.util.PreferenceUtil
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
        assertEquals(listOf("SplashComposeActivity", "OnboardingActivity", "RoutingActivity", "ComponentDrawerActivity"), Start.visited)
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

    @Test
    fun aNewPublishSeenOnResumeIsLoadedAndStored() {
        Start.until("ComponentDrawerActivity")
        StandInServer.publish(1800000000L)
        // Robolectric leaves the finished splash and routing screens resumed, so the process never
        // goes to the background: ProcessLifecycleOwner is moved as the host would move it.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            currentState = Lifecycle.State.CREATED
            currentState = Lifecycle.State.RESUMED
        }
        val stamp = "2027-01-15T08:00:00Z"
        repeat(20) { if (PreferenceUtil.getString("app_release_published_at") != stamp) Start.settle() }
        assertEquals(stamp, PreferenceUtil.getString("app_release_published_at"))
    }
}
