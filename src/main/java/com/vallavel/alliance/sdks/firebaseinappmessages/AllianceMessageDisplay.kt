/*
 * Intercepts Firebase In-App Messaging messages. A message whose data holds a "deeplink" key is
 * never shown: an impression is recorded and the link is opened through PackageUtils. Any other
 * message is handed to the library's stock display for the current activity. The lifecycle
 * overrides keep currentActivity set between resume and pause, and they register this instance as
 * the display component on every resume.
 */
package com.vallavel.alliance.sdks.firebaseinappmessages

import android.app.Activity
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.display.internal.FirebaseInAppMessagingDisplayImpl
import com.google.firebase.inappmessaging.model.InAppMessage
import timber.log.Timber

class AllianceMessageDisplay: FirebaseInAppMessagingDisplayImpl() {
    /**
     * Set on resume and cleared on pause, so null means no activity is in the foreground and
     * non-deeplink messages are dropped.
     */
    private var currentActivity: Activity? = null
    override fun displayMessage(
        inAppMessage: InAppMessage,
        callbacks: FirebaseInAppMessagingDisplayCallbacks
    ) {
        Timber.i("Firebase In App Message displayMessage triggered")
        // Returns before touching any callback, so a suppressed message reports no impression.
        if (FirebaseInAppMessaging.getInstance().areMessagesSuppressed()) {
            Timber.i("Firebase In App Message displayMessage suppressed")

            return
        }

        val messageDisplay = FirebaseInAppMessagingDisplay.getInstance()

        if(inAppMessage.data?.keys?.contains("deeplink") == true){
            Timber.i("Firebase In App Message contains: deeplink")
            Timber.d("Firebase In App Message deeplink: ${inAppMessage.data?.get("deeplink")}")
            // Reported by hand because this path never shows the message UI.
            callbacks.impressionDetected()
            PackageUtils.safeLaunchUrl(currentActivity, inAppMessage.data?.get("deeplink"))
            return
        }

        currentActivity?.let {
            Timber.i("Firebase In App Message testMessage triggered")
            messageDisplay.testMessage(it, inAppMessage, callbacks)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // Re-registers on each resume so that later displayMessage calls reach this instance.
        FirebaseInAppMessaging.getInstance()
            .setMessageDisplayComponent(this)
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        currentActivity = null
    }
}
