// Stand-in for the Rover SDK analytics event (io.rover.sdk.core.events.domain.Event).
package io.rover.sdk.core.events.domain

import java.util.Date

data class Event(
    val name: String,
    val attributes: Map<String, Any>,
    val timestamp: Date = Date()
)
