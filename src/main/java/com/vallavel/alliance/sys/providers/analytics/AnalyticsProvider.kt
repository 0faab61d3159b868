package com.vallavel.alliance.sys.providers.analytics

import com.vallavel.alliance.sys.redux.state.PurchaseState
import com.vallavel.alliance.sys.redux.state.TrackingState

/**
 * Turns the main store's tracking and purchase states into an event name and a parameter map,
 * for the analytics providers that forward them to a partner.
 */
class AnalyticsProvider {

    /** The explicit name an action carried, else the name of its event type; null for no event. */
    fun buildEventName(state: TrackingState): String? =
        state.eventName?.takeIf { it.isNotBlank() } ?: state.eventType?.eventName

    /** The parameters whose value is set, each value as a string; null when none is set. */
    fun trackingEventMapAsStrings(state: TrackingState): Map<String, Any>? =
        asStrings(state.parameters)

    /** "purchase" for a state that holds a purchase, null otherwise. */
    fun buildEventName(state: PurchaseState): String? =
        if (state.productId.isNullOrBlank()) null else "purchase"

    fun purchaseEventMapAsStrings(state: PurchaseState): Map<String, Any>? =
        asStrings(mapOf("product_id" to state.productId))

    private fun asStrings(parameters: Map<String, Any?>): Map<String, Any>? =
        parameters.mapNotNull { (key, value) -> value?.let { key to it.toString() } }
            .toMap()
            .takeIf { it.isNotEmpty() }
}
