package com.vallavel.alliance.data.admin.util

import com.vallavel.alliance.data.admin.AppManifestModel
import com.vallavel.alliance.sys.bootstrap.CoreModule

/**
 * Provides utility operations to help with the management of data in the [com.vallavel.alliance.data.admin] module.
 *
 * @see [com.vallavel.alliance.data.admin.AdminDataProvider]
 */
object AdminDataHelper {

    /**
     * Compares a target [appManifest] [Map] of releases against [CoreModule.env] `release_id`. If target [appManifest]
     * does not contain the `release_id` the user is deemed out of date and should force an update.
     *
     * @return `true` if update is required and `false` if no update is required.
     */
    fun shouldForceUpdate(appManifest: AppManifestModel?): Boolean {
        // A null manifest or null releases map returns false, so only a present map that lacks the
        // current releaseId forces an update.
        return appManifest?.releases?.containsKey(CoreModule.env.buildParameters.releaseId)?.not()?: false
    }
}
