/*
 * Checks that a log line written through LogStash at the remote verbosity is delivered, by waiting
 * for the sender's success message in Timber's log. The verbosity is raised to info for the line
 * and set back to error afterwards.
 */
package com.vallavel.alliance.logging

import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.util.DebugUtil
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class RemoteLogTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
    }

    /** At verbosity "info" an info line is sent: the app's sender reports the listener took it. */
    @Test
    fun remoteLogsReachTheListenerAtTheSetLevel() {
        // A copy-on-write list lets messages be added while until reads it.
        val reports = java.util.concurrent.CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { reports += message }
        }
        Timber.plant(tree)
        // Raised to info first, so the info-level line below passes the remote filter.
        DebugUtil.updateLoggingVerbosityIfNeededToFirestore("info")
        LogStash.i("at the level", file = "RemoteLogTest", contextTag = "test")
        AppRunner.until { reports.any { it.startsWith("LogzIo: Successfully sent bulk") } }
        // Set back to error so later tests start from that level.
        DebugUtil.updateLoggingVerbosityIfNeededToFirestore("error")
        Timber.uproot(tree)
    }
}
