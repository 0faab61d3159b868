/*
 * Resumes a waiting coroutine with the engine's answer to menu personalization. It resumes with
 * the engine's "data" string when "success" is true and data is non-null. Otherwise it resumes
 * with the original appMenuJson, so a failure leaves the menu unpersonalized instead of raising an
 * error.
 */
package com.vallavel.alliance.data.admin

import com.vallavel.alliance.sys.rn.RNPersonalizationCallback
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

class PersonalizeMenuCallback(
    private val personaLookupKey: String,
    private val continuation: CancellableContinuation<String>,
    private val appMenuJson: String
) : RNPersonalizationCallback {
    override fun onResult(map: ReadableMap) {
        if (map.getBoolean("success")) {
            Timber.i("RNPersonalizationModule - AdminDataProvider - evaluateMenuPersonalizations Success - $personaLookupKey")
            val data = map.getString("data") ?: appMenuJson
            continuation.resume(data) { }
        } else {
            Timber.i("RNPersonalizationModule - AdminDataProvider - evaluateMenuPersonalizations Failure - $personaLookupKey")
            continuation.resume(appMenuJson) { }
        }
    }
}
