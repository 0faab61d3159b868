package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.data.admin.personalizeComponentsWithTimeout
import com.vallavel.alliance.data.admin.personalizeMenuWithTimeout
import com.vallavel.alliance.sys.rn.RNPersonalizationCallback
import com.facebook.react.ReactInstanceManager

interface IReactNativeProvider {
    /**
     * Callers must handle null, since the contract allows no instance manager to be available.
     */
    val instanceManager: ReactInstanceManager?
    fun initialize(callback: (Any) -> Unit): Unit
    fun callPersonalizationEngine(functionName: String, params: Map<String, Any?>, callback: RNPersonalizationCallback)
    fun getMap(): Map<String, Any?>
    fun getMapWithJsonData(json: String): Map<String, Any?>

    /** The components JSON as the personalization engine rewrites it for the user. */
    suspend fun personalizeComponentsRequest(compsToPersonalize: String, logKey: String?): String? =
        personalizeComponentsWithTimeout(compsToPersonalize, logKey ?: "")

    /** The persona's menu JSON as the personalization engine rewrites it for the user. */
    suspend fun personalizeMenuRequest(menuToPersonalize: String, personaLookupKey: String?): String? =
        personalizeMenuWithTimeout(menuToPersonalize, personaLookupKey ?: "")
}
