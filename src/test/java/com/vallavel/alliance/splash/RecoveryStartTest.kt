package com.vallavel.alliance.splash

import com.vallavel.alliance.AppRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** A class of its own, so a JVM of its own: no earlier load leaves good data to fall back on. */
@RunWith(RobolectricTestRunner::class)
class RecoveryStartTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    @Test
    fun aPersonaThatFailsToLoadOpensRecovery() {
        StandInServer.variant("nopersona")
        assertEquals("RecoveryActivity", Start.until("RecoveryActivity").javaClass.simpleName)
    }
}
