/*
 * Filters and renames analytics events against an allow-list, then dispatches actions to the
 * shared store. evaluate looks the event up in the allowed event map, uses that entry's
 * transform_to as the outgoing name and keeps only the parameters that intersectAndResolveToMap
 * resolves against the entry's allowed params. An event not on the list yields null, so nothing is
 * sent. An allowed event with nothing to map still goes out by name, with null parameters.
 * fireTracking is a separate step that dispatches an action that is already built.
 */
package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.data.models.extras.TrackingEventLookupMap
import com.vallavel.alliance.data.models.extras.TrackingEventModel
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.intersectAndResolveToMap
import com.vallavel.alliance.sys.logging.LogStash
import org.rekotlin.Action

interface Trackable {

    /**
     * A null contextTag falls back to "Analytics" in every log call and in the resolve call below,
     * the same as the default.
     */
    fun evaluate(event: String, parameters: Map<String, Any>?, allowedEventMap: Map<String, TrackingEventLookupMap?>?, contextTag: String? = "Analytics"): TrackingEventModel? {
        LogStash.v("Trackable: evaluate: event: $event", function = "evaluate", file = "Trackable", event = "Evaluating and transforming allowed events and params", contextTag = contextTag ?: "Analytics")
        // A null map skips this check but still returns null, because the lookup below then finds
        // nothing.
        if(allowedEventMap?.isEmpty() == true) {
            LogStash.w("Trackable: evaluate: allowedEventMap is empty", function = "evaluate", file = "Trackable", event = "Evaluating and transforming allowed events and params", contextTag = contextTag ?: "Analytics")
            return null
        }

        LogStash.v("Trackable: evaluate: searching event: $event in event map having count: ${allowedEventMap?.size}", function = "evaluate", file = "Trackable", event = "Evaluating and transforming allowed events and params", contextTag = contextTag ?: "Analytics")
        val trackingEventLookupMap: TrackingEventLookupMap? = allowedEventMap?.get(event)

        if(trackingEventLookupMap == null) {
            LogStash.v("Trackable: evaluate: event: $event not found in event map", function = "evaluate", file = "Trackable", event = "Evaluating and transforming allowed events and params", contextTag = contextTag ?: "Analytics")
            return null
        }
        LogStash.v("Trackable: evaluate: event: $event found in event map, params: ${trackingEventLookupMap.params}", function = "evaluate", file = "Trackable", event = "Evaluating and transforming allowed events and params", contextTag = contextTag ?: "Analytics", extraData = trackingEventLookupMap.params ?: emptyMap())

        // From here the event is allowed, so every return builds a model named by transform_to
        // rather than by the incoming event name.
        trackingEventLookupMap.let {
            val transformToEventName = it.transform_to
            val allowedParams = it.params

            // Only an empty list stops here. Null allowed params pass on, make mappedParameters
            // null and end with the name and null data.
            if(allowedParams?.isEmpty() == true) {
                LogStash.v("Trackable: evaluate: the allowed parameters do not exist, sending event name only", function = "evaluate", file = "Trackable", event = "Evaluating and transforming allowed events and params", contextTag = contextTag ?: "Analytics")
                return TrackingEventModel(transformToEventName, null)
            }

            // An empty parameter map stops here. A null one is handed on to
            // intersectAndResolveToMap.
            if(parameters?.isEmpty() == true) {
                LogStash.v("Trackable: evaluate: the event parameters do not exist, sending event name only", function = "evaluate", file = "Trackable", event = "Evaluating and transforming allowed events and params", contextTag = contextTag ?: "Analytics")
                return TrackingEventModel(transformToEventName, null)
            }

            val mappedParameters = allowedParams?.intersectAndResolveToMap(parameters, contextTag ?: "Analytics")

            // For example, if resolution leaves no parameters, the event is still sent under its
            // new name, but with null data instead of an empty map.
            if(mappedParameters?.isEmpty() == true) {
                LogStash.v("Trackable: evaluate: event: $event no parameters resolved", function = "evaluate", file = "Trackable", event = "Evaluating and transforming allowed events and params", contextTag = contextTag ?: "Analytics")
                return TrackingEventModel(transformToEventName, null)
            }

            LogStash.v("Trackable: evaluate: event: $event, returning with data: $mappedParameters", function = "evaluate", file = "Trackable", event = "Evaluating and transforming allowed events and params", contextTag = contextTag ?: "Analytics", extraData = mappedParameters ?: emptyMap())
            return TrackingEventModel(transformToEventName, mappedParameters)
        }
    }

    /**
     * A null action is ignored. Otherwise it goes to CoreModule.mainStore through
     * dispatchMainThread.
     */
    fun fireTracking(action: Action?) {
        action?.let {
            CoreModule.mainStore.dispatchMainThread(it)
        }
    }

}
