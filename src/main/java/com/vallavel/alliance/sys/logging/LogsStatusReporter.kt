package com.vallavel.alliance.sys.logging

import io.logz.sender.SenderStatusReporter
import timber.log.Timber

/**
 * Reports the Logz.io sender's own status to Timber. It must not log through LogStash, whose remote
 * branch would feed the sender again.
 */
class LogsStatusReporter : SenderStatusReporter {
    override fun error(msg: String) {
        Timber.e("LogzIo: $msg")
    }

    override fun error(msg: String, e: Throwable) {
        Timber.e(e, "LogzIo: $msg")
    }

    override fun warning(msg: String) {
        Timber.w("LogzIo: $msg")
    }

    override fun warning(msg: String, e: Throwable) {
        Timber.w(e, "LogzIo: $msg")
    }

    override fun info(msg: String) {
        Timber.i("LogzIo: $msg")
    }

    override fun info(msg: String, e: Throwable) {
        Timber.i(e, "LogzIo: $msg")
    }
}
