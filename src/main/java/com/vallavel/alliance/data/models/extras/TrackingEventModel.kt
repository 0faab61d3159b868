package com.vallavel.alliance.data.models.extras

/**
 * An analytics event after mapping: its name and the parameters that passed the allow-list.
 */
data class TrackingEventModel(
    val event: String?,
    val parameters: Map<String, Any>?
)
