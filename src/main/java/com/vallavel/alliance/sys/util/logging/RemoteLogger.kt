package com.vallavel.alliance.sys.util.logging

import android.content.Context
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.util.DebugUtil

/**
 * A remote log back end. CoreModule.start calls init on the one the environment includes, if any.
 */
abstract class RemoteLogger {

    abstract fun init(context: Context)

    companion object {
        /** Logz.io when the environment includes logz, otherwise no remote logger. */
        val logger: RemoteLogger?
            get() = if (CoreModule.env.includes.logz) LogzRemoteLogger else null
    }
}

/**
 * LogStash sends to Logz.io; its first use starts the Logz.io sender. init starts it at app start
 * with the stored minimum level rather than at the first log line.
 */
private object LogzRemoteLogger : RemoteLogger() {
    override fun init(context: Context) {
        LogStash.setRemoteLoggingLevel(DebugUtil.currentLogLevel)
    }
}
