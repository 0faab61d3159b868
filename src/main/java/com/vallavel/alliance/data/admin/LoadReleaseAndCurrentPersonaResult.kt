/*
 * Loads the release and persona for the current published-at key, and on failure rolls the shared
 * AdminDataProvider state back to the previous known good key and loads that instead. Success
 * purges the old key's cache, saves the new key and sets dateChangeSuccess to true, while failure
 * purges the new key's cache and returns the fallback result.
 */
package com.vallavel.alliance.data.admin

import com.vallavel.alliance.data.admin.util.AdminDataLogger
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Persona
import kotlin.jvm.internal.Ref

/**
 * Loads the requested release and initial persona and falls back to last known good data when
 * publish-key transition fails.
 */
internal suspend fun loadReleaseAndCurrentPersonaResult(
    dateChangeSuccess: Ref.BooleanRef,
): Triple<Boolean, AppStoreRelease?, Persona?> {
    // The Boolean in the returned Triple is the success flag, and the release and persona travel
    // as second and third.
    val personaResult = AdminDataProvider.loadReleaseAndPersonaForDate(AdminDataProvider.mCurrentPublishedAt)
    if (personaResult.first) {
        AdminDataLogger.log(
            tag = "Loading Release And Initial Persona",
            msg = "Release + initial persona result was successful for new published at. Purging Old Cache If Exists",
            publishedDateKey = AdminDataProvider.mCurrentPublishedAt,
            personaKey = null,
        )
        // The old cache is purged only after the new key has loaded, so cached data is dropped
        // only once a replacement exists.
        AdminDataProvider.cacheResolver.purgeCacheForCacheKey(AdminDataProvider.mPreviousKnownGoodPublishedAt)
        AdminDataProvider.savePublishedAt(AdminDataProvider.mCurrentPublishedAt)
        dateChangeSuccess.element = true
    } else {
        AdminDataLogger.logError(
            tag = "Loading Release And Initial Persona",
            msg = "There was a failure pulling new data for a new published at. Attempting to revert to previous known good published at!",
            publishedDateKey = AdminDataProvider.mCurrentPublishedAt,
            personaKey = null,
        )
        // Attempt to revert to old date
        AdminDataProvider.cacheResolver.purgeCacheForCacheKey(cacheKey = AdminDataProvider.mCurrentPublishedAt)
        // This is reassigned before the reload, so later readers of mCurrentPublishedAt, such as
        // loadPersona's cache lookups, see the reverted key.
        AdminDataProvider.mCurrentPublishedAt = AdminDataProvider.mPreviousKnownGoodPublishedAt
        val oldResult = AdminDataProvider.loadReleaseAndPersonaForDate(AdminDataProvider.mPreviousKnownGoodPublishedAt)
        if (oldResult.first) {
            AdminDataLogger.log(
                tag = "Loading Release And Initial Persona",
                msg = "Successfully reverted to previously known good cached data!",
                publishedDateKey = AdminDataProvider.mPreviousKnownGoodPublishedAt,
                personaKey = null,
            )
        } else {
            AdminDataLogger.logError(
                tag = "Loading Release And Initial Persona",
                msg = "No Previously Good Cached Data. Returning and showing reload screen!",
                publishedDateKey = AdminDataProvider.mPreviousKnownGoodPublishedAt,
                personaKey = null,
            )
        }
        // The fallback result is returned whether or not it succeeded, and callers check first to
        // decide; dateChangeSuccess keeps whatever value the caller gave it.
        return oldResult
    }

    return personaResult
}
