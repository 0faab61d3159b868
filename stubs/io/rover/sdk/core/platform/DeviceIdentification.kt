// Stand-in for the Rover SDK device identity (io.rover.sdk.core.platform): an installation id made
// once and stored across launches.
package io.rover.sdk.core.platform

import android.content.Context
import java.util.UUID

interface DeviceIdentificationInterface {
    val installationIdentifier: String
}

class DeviceIdentification(context: Context) : DeviceIdentificationInterface {
    private val prefs = context.getSharedPreferences("io.rover.sdk.core.platform", Context.MODE_PRIVATE)

    override val installationIdentifier: String
        get() = synchronized(this) {
            prefs.getString("installationIdentifier", null)
                ?: UUID.randomUUID().toString().also {
                    prefs.edit().putString("installationIdentifier", it).apply()
                }
        }
}
