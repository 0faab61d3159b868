package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.sys.rn.RNPersonalizationCallback
import com.facebook.react.ReactInstanceManager

interface IReactNativeProvider {
    /**
     * Callers must handle null, since the contract allows no instance manager to be available.
     */
    val instanceManager: ReactInstanceManager?
    fun initialize(callback: (Any) -> Unit): Unit
    fun callPersonalizationEngine(methodNameToCall: String, dataToWrite: Map<String, Any>, callback: RNPersonalizationCallback)
    fun getMap(): Map<String, Any?>
    fun getMapWithJsonData(json: String): Map<String, Any?>
}
