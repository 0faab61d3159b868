package com.vallavel.alliance

import com.vallavel.alliance.sys.bootstrap.AllianceApplication
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.splash.Start
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: Android creates the Application from the manifest, CoreModule.start runs to
 * ApplicationLaunchFinished, and the launcher activity opens. Run alone (see README) it is the
 * app's start command: it prints the screen it reaches and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    @Test
    fun appStartsThroughTheSplash() {
        assertTrue(AppRunner.app is AllianceApplication)
        val state = CoreModule.mainStore.state
        assertTrue(state.applicationState.launchFinished)
        assertEquals(1, state.applicationState.launchCount)
        val launcher = AppRunner.launcherIntent()
        assertEquals(SplashComposeActivity::class.java.name, launcher.component?.className)

        val screen = Start.run(launcher.also { Start.startProviders() })
        println(AppRunner.describe(screen))
        AppRunner.screenshot(screen, File("target/start-screen.png"))
    }
}
