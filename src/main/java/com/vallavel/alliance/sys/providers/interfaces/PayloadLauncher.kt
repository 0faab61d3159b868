package com.vallavel.alliance.sys.providers.interfaces

import android.app.Activity
import android.os.Bundle

/** A provider that opens its own screen for a launch payload (e.g. a push notification's extras). */
interface PayloadLauncher {
    fun canHandlePayload(payload: Bundle): Boolean
    fun launchSDKActivityWithPayload(activity: Activity, payload: Bundle)
}
