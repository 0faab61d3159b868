package com.vallavel.alliance.data.models.extras

/**
 * One entry of an analytics mapping configuration: the event name to send instead, and the
 * parameters allowed through (parameter name to the name it is sent under).
 */
data class TrackingEventLookupMap(
    val transform_to: String? = null,
    val params: Map<String, String?>? = null
)
