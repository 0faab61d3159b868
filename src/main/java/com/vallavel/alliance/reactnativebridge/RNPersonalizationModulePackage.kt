package com.vallavel.alliance.reactnativebridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

/**
 * The [ReactPackage] that hands React Native the personalization bridge module.
 */
class RNPersonalizationModulePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(RNPersonalizationModule(reactContext))
    }
}
