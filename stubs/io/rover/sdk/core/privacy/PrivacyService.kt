// Stand-in for the Rover SDK privacy setting (io.rover.sdk.core.privacy.PrivacyService): keeps the
// tracking mode, stored across launches.
package io.rover.sdk.core.privacy

import android.content.Context

class PrivacyService(context: Context) {

    enum class TrackingMode { Default, Anonymized }

    private val prefs = context.getSharedPreferences("io.rover.sdk.core.privacy", Context.MODE_PRIVATE)

    var trackingMode: TrackingMode
        get() = TrackingMode.valueOf(prefs.getString("trackingMode", null) ?: TrackingMode.Default.name)
        set(value) {
            prefs.edit().putString("trackingMode", value.name).apply()
        }
}
