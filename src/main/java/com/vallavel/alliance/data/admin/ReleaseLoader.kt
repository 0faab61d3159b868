package com.vallavel.alliance.data.admin

import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads the app release for the current published-at key and hands it to the callback.
 */
internal suspend fun CoroutineScope.loadRelease(callback: (AppStoreRelease?) -> Unit) {
    // Only the second value of the pair from loadAppRelease reaches the callback; the first is
    // dropped.
    callback(async { AdminDataProvider.loadAppRelease(AdminDataProvider.mCurrentPublishedAt) }.await().second)
}
