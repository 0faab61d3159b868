/*
 * Groups eight build-identity strings into one value; each default is the field's own name
 * capitalized, never an empty string.
 */
package com.vallavel.alliance.sys.providers.constants

data class BuildParameters(
    val appId : String = "AppId",
    val releaseId : String = "ReleaseId",
    val lookupKey : String = "LookupKey",
    val versionCode : String = "VersionCode",
    val version : String = "Version",
    val packageName : String = "PackageName",
    val appDeckName : String = "AppDeckName",
    val appLookupKey : String = "AppLookupKey",
)
