package com.vallavel.alliance.reactnativebridge

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

/**
 * A [ReactNativeHost] subclass that was necessary to provide our own `bundleAssetName` and
 * appropriate `ReactPackage` list for the `ReactNativeHost` to properly initialize our Personalization React Native setup
 */
class RNPersonalizationHost(private val mAppContext: Application) : ReactNativeHost(mAppContext) {
    /**
     * Developer support is off, so the bundle is read from the packaged asset.
     */
    override fun getUseDeveloperSupport(): Boolean {
        return false
    }

    /**
     * No Activity is required for the host to create its React context.
     */
    override fun getShouldRequireActivity(): Boolean {
        return false
    }

    override fun getPackages(): List<ReactPackage> {
        val packages: MutableList<ReactPackage> = ArrayList()
        // Specify which Module Packages are necessary to support within the-host app.
        packages.add(RNPersonalizationModulePackage())
        return packages
    }

    /**
     * Must match the bundle file name in the app's assets.
     */
    override fun getBundleAssetName(): String {
        return "personalizer.android.bundle.js"
    }
}
