package com.vallavel.alliance.sys.providers

import android.app.Application
import com.vallavel.alliance.sdks.firebaseinappmessages.AllianceMessageDisplay
import com.vallavel.alliance.sys.bootstrap.CoreModule
import timber.log.Timber

/**
 * Starts in-app messaging: AllianceMessageDisplay follows the activities' lifecycle, so it can
 * make itself the display component on each resume and show messages over the current activity.
 */
object InAppMessageProviderManager {

    private var messageDisplay: AllianceMessageDisplay? = null

    fun start() {
        val application = CoreModule.appContext as? Application ?: run {
            Timber.w("InAppMessageProviderManager: no Application context, in-app messages not started")
            return
        }
        messageDisplay?.let { application.unregisterActivityLifecycleCallbacks(it) }
        messageDisplay = AllianceMessageDisplay().also {
            application.registerActivityLifecycleCallbacks(it)
        }
    }
}
