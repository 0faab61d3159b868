/*
 * Maps incoming user parameters to the allowed user properties through intersectAndResolveToMap.
 * Unlike Trackable.evaluate, it returns null instead of an empty result. A null or empty
 * allow-list gives null, and so does a resolution that keeps nothing. Otherwise the resolved map
 * is returned.
 */
package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.sys.extensions.intersectAndResolveToMap
import com.vallavel.alliance.sys.logging.LogStash

interface UserMappable {
    fun evaluate(parameters: Map<String, Any>?, allowedPropertiesMap: Map<String, String?>?, contextTag: String?= "User_Attributes"): Map<String, String>? {
        LogStash.v("UserMappable: evaluate", function = "evaluate", file = "UserMappable", event = "Evaluating and transforming allowed user params", contextTag = contextTag ?: "User_Attributes")
        // A null allow-list skips this check, but then mappedParameters is null and the method
        // still returns null at the end.
        if(allowedPropertiesMap?.isEmpty() == true) {
            LogStash.v("UserMappable: evaluate: the allowed parameters do not exist", function = "evaluate", file = "UserMappable", event = "Evaluating and transforming allowed user params", contextTag = contextTag ?: "User_Attributes")
            return null
        }

        // Parameters are passed on as given, even when null, and resolution is keyed by the
        // allowed properties.
        val mappedParameters = allowedPropertiesMap?.intersectAndResolveToMap(parameters, contextTag ?: "User_Attributes")

        // An empty resolved map counts as nothing to send, so callers see null rather than an
        // empty map.
        if(mappedParameters?.isEmpty() == true) {
            LogStash.v("UserMappable: evaluate: no parameters resolved", function = "evaluate", file = "UserMappable", event = "Evaluating and transforming allowed user params", contextTag = contextTag ?: "User_Attributes")
            return null
        }

        LogStash.v("UserMappable: evaluate: returning with data: $mappedParameters", function = "evaluate", file = "UserMappable", event = "Evaluating and transforming allowed user params", contextTag = contextTag ?: "User_Attributes", extraData = mappedParameters ?: emptyMap())
        return mappedParameters
    }
}
