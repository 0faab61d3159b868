package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.os.Bundle

/** An SDK provider that can open its own screens, and that is told of permissions granted. */
interface LaunchableSdkProvider : VersionableProvider {
    fun launch(launchContext: Context?, data: Bundle?)

    fun onPermissionsGranted(grantedPermissions: ArrayList<String>) {
        // no-op by default
    }
}
