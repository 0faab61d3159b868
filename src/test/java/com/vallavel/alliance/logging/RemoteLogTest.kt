package com.vallavel.alliance.logging

import com.google.gson.JsonParser
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.util.DebugUtil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class RemoteLogTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /** At verbosity "info" an info line reaches the listener with its fields; a debug line does not. */
    @Test
    fun remoteLogsReachTheListenerAtTheSetLevel() {
        DebugUtil.updateLoggingVerbosityIfNeededToFirestore("info")
        LogStash.d("below the level", file = "RemoteLogTest")
        LogStash.i("at the level", file = "RemoteLogTest", contextTag = "test")
        fun sent() = JsonParser.parseString(URL("http://localhost:18080/logz/?file=RemoteLogTest").readText()).asJsonArray
        val deadline = System.currentTimeMillis() + 25_000
        while (sent().isEmpty && System.currentTimeMillis() < deadline) Thread.sleep(200)
        DebugUtil.updateLoggingVerbosityIfNeededToFirestore("error")
        assertEquals(listOf("at the level info test local-logz-token"), sent().map { e ->
            listOf("message", "log_type", "context_tag", "token").joinToString(" ") { e.asJsonObject[it].asString } })
    }
}
