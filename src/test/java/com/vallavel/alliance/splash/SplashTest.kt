package com.vallavel.alliance.splash

import com.vallavel.alliance.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    @Test
    fun startReachesThePersonasFirstScreen() {
        val screen = Start.run()
        println(AppRunner.describe(screen))
        assertEquals("ComponentDrawerActivity", screen.javaClass.simpleName)
        assertTrue(AppRunner.describe(screen).contains("Welcome, Lions fans!"))
    }
}
