package com.vallavel.alliance.data.admin

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the engine's evaluateMenuPersonalizations call answers through
 * PersonalizeMenuCallback, and returns the resulting menu JSON.
 */
suspend fun personalizeMenuWithTimeout(appMenuJson: String, personaLookupKey: String): String =
    suspendCancellableCoroutine { continuation ->

        AdminDataProvider.getPersonalizationProvider()?.let {
            // The params come from the provider's getMapWithJsonData, or are an empty map if the
            // second provider lookup returns null.
            val map: Map<String, Any?> =
                AdminDataProvider.getPersonalizationProvider()?.let { provider ->
                    provider.getMapWithJsonData(appMenuJson)
                } ?: emptyMap()

            val callback = PersonalizeMenuCallback(personaLookupKey, continuation, appMenuJson)

            // When no provider is available, this call is skipped and the continuation is never
            // resumed, so the caller waits until it is cancelled.
            it.callPersonalizationEngine(
                functionName = "evaluateMenuPersonalizations",
                params = map,
                callback = callback
            )
        }

    }
