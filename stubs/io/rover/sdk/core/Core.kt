// Stand-in for the Rover SDK core settings entry (io.rover.sdk.core.Core).
package io.rover.sdk.core

import io.rover.sdk.core.privacy.PrivacyService

object Core {
    /** Switches the privacy mode that the event queue applies to every later event. */
    fun setTrackingMode(rover: Rover, mode: PrivacyService.TrackingMode) {
        rover.resolveSingletonOrFail(PrivacyService::class.java).trackingMode = mode
    }
}
