package com.vallavel.alliance.data.admin

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the engine's evaluateComponentPersonalizations call answers through
 * PersonalizeComponentsCallback, and returns its JSON string.
 */
suspend fun personalizeComponentsWithTimeout(
    appComponentsJson: String,
    logKey: String
): String = suspendCancellableCoroutine { continuation ->

    AdminDataProvider.getPersonalizationProvider()?.let {
        // The params come from the provider's getMapWithJsonData, or are an empty map if the
        // second provider lookup returns null.
        val map: Map<String, Any?> =
            AdminDataProvider.getPersonalizationProvider()?.let { provider ->
                provider.getMapWithJsonData(appComponentsJson)
            } ?: emptyMap()

        val callback = PersonalizeComponentsCallback(logKey, continuation, appComponentsJson)

        // When no provider is available, this call is skipped and nothing resumes the
        // continuation, so the caller stays suspended until cancelled.
        it.callPersonalizationEngine(
            functionName = "evaluateComponentPersonalizations",
            params = map,
            callback = callback
        )
    }

}
