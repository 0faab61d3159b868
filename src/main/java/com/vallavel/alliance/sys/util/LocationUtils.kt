package com.vallavel.alliance.sys.util

import android.Manifest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.util.android.PermissionUtil

object LocationUtils {
    /** True when the app may read the fine or the coarse location. */
    fun checkLocationPermission(): Boolean =
        PermissionUtil.checkPermission(CoreModule.appContext, Manifest.permission.ACCESS_FINE_LOCATION) ||
            PermissionUtil.checkPermission(CoreModule.appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
}
