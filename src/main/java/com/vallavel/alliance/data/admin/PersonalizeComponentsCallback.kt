/*
 * Resumes a waiting coroutine with the engine's answer to component personalization. It resumes
 * with the engine's "data" string when "success" is true and data is non-null. Otherwise it
 * resumes with the original appComponentsJson, so a failure yields the unpersonalized components
 * instead of an exception.
 */
package com.vallavel.alliance.data.admin

import com.vallavel.alliance.sys.rn.RNPersonalizationCallback
import com.facebook.react.bridge.ReadableMap
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

class PersonalizeComponentsCallback(
    private val logKey: String,
    private val continuation: CancellableContinuation<String>,
    private val appComponentsJson: String
) : RNPersonalizationCallback {
    override fun onResult(map: ReadableMap) {
        if (map.getBoolean("success")) {
            Timber.i("RNPersonalizationModule - AdminDataProvider - evaluateComponentPersonalizations Success - $logKey")
            val data = map.getString("data") ?: appComponentsJson
            continuation.resume(data) { }
        } else {
            Timber.i("RNPersonalizationModule - AdminDataProvider - evaluateComponentPersonalizations Failure - $logKey")
            continuation.resume(appComponentsJson) { }
        }
    }
}
