package com.vallavel.alliance.logging

import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.util.DebugUtil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LogzHandler

@RunWith(RobolectricTestRunner::class)
class RemoteLogTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /** At verbosity "info" an info line reaches the listener with its fields; a debug line does not. */
    @Test
    fun remoteLogsReachTheListenerAtTheSetLevel() {
        DebugUtil.updateLoggingVerbosityIfNeededToFirestore("info")
        LogStash.d("below the level")
        LogStash.i("at the level", file = "RemoteLogTest", contextTag = "test")
        val deadline = System.currentTimeMillis() + 25_000
        while (LogzHandler.received().none { it["message"].asString == "at the level" } && System.currentTimeMillis() < deadline) Thread.sleep(200)
        DebugUtil.updateLoggingVerbosityIfNeededToFirestore("error")
        val sent = LogzHandler.received().filter { it["message"].asString.endsWith("the level") }
        assertEquals(listOf("info RemoteLogTest test local-logz-token"),
            sent.map { listOf("log_type", "file", "context_tag", "token").joinToString(" ") { k -> it[k].asString } })
    }
}
