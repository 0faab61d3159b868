/*
 * Loads the current release and persona, then hands them to the callback. The path depends on
 * AdminDataProvider.hasPublishedAtChanged(). With no change, it uses the stored published-at key;
 * if that result is invalid, it purges the key's cache, reverts to mPreviousKnownGoodPublishedAt
 * and reports empty objects. Otherwise, a change flag filled by loadReleaseAndCurrentPersonaResult
 * goes to the callback with the data.
 */
package com.vallavel.alliance.data.admin

import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Persona
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun loadReleaseAndCurrentPersona(
    callback: (
        isReleaseValid: Boolean,
        release: AppStoreRelease,
        persona: Persona
    ) -> Unit,
) {

    coroutineScope {

            if (!AdminDataProvider.hasPublishedAtChanged()) {

                val result = async { loadReleaseAndCurrentPersonaForDate() }.await()
                val isReleaseValid = result.first
                val release = result.second
                val persona = result.third

                if (isReleaseValid) {
                    // On this path the first argument is false even when the release is valid.
                    callback(false, release, persona)
                } else {
                    // Drop the cached data for the current date and fall back to the last good one
                    AdminDataProvider.cacheResolver.purgeCacheForCacheKey(AdminDataProvider.mCurrentPublishedAt)
                    AdminDataProvider.mCurrentPublishedAt = AdminDataProvider.mPreviousKnownGoodPublishedAt
                    callback(false, AppStoreRelease.empty, Persona.empty)
                }

            } else {
                // The flag starts false, and the loader can set element; that value becomes the
                // callback's first argument only when the result is valid.
                val hasChanged = Ref.BooleanRef()

                val result = async { loadReleaseAndCurrentPersonaResult(hasChanged) }.await()
                val isReleaseValid = result.first
                val release = result.second ?: AppStoreRelease.empty
                val persona = result.third ?: Persona.empty

                if (isReleaseValid) {
                    callback(hasChanged.element, release, persona)
                } else {
                    callback(false, AppStoreRelease.empty, Persona.empty)
                }
            }
    }
}
