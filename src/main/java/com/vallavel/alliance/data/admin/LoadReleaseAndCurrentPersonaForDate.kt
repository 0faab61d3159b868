/*
 * Loads the release and persona triple for the currently stored published-at key and returns
 * AdminDataProvider's result as is.
 */
package com.vallavel.alliance.data.admin

import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Persona

suspend fun loadReleaseAndCurrentPersonaForDate(): Triple<Boolean, AppStoreRelease, Persona> {
    return AdminDataProvider.loadReleaseAndPersonaForDate(AdminDataProvider.mCurrentPublishedAt)
}
