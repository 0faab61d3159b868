package com.vallavel.alliance.reactnativebridge

import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.sys.logging.PersonalizationLogger
import com.vallavel.alliance.sys.rn.RNPersonalizationCallback
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.module.annotations.ReactModule
import java.util.Collections

/**
 * A [ReactContextBaseJavaModule] subclass that is our way of communicating with the Personalization RN code,
 * both outbound and inbound of data to be passed around.
 */
@ReactModule(name = "RNPersonalizationModule")
class RNPersonalizationModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * A map of callbacks that allow for an asynchronous API where React Native sends us information
     */
    private val mCallbacks: MutableMap<String, RNPersonalizationCallback> = Collections.synchronizedMap(LinkedHashMap())

    private val mReactContext: ReactApplicationContext

    init {
        this.mReactContext = reactContext
    }

    override fun getName(): String {
        return "RNPersonalizationModule"
    }

    /**
     * Sends a callback to the RN package with as many parameters as necessary.
     * Callback invokes are keyed by an identifier in our map so we can make sure the responses deliver to the original caller.
     *
     * @param catalystInstance  - Implements centralized JS execution on either a ReactInstance or Bridge
     * @param functionName      - The string name of the Callback being invoked in RN
     * @param data              - The map (JS Object) being passed down to RN for processing
     * @param callback          - The local callback function we should call once RN has a response
     */
    fun sendPersonalizationEvent(catalystInstance: CatalystInstance?, functionName: String, data: WritableMap?, callback: RNPersonalizationCallback) {
        Handler(Looper.getMainLooper())
        // The key is the function name, then the current millis, then a random 0–999. For example
        // "score" + 12345 + 678 gives "score12345678".
        val cbIdentifier = functionName + System.currentTimeMillis() + (Math.random() * 1000).toInt()
        // Registered before the call so that even a fast response finds its callback.
        if (data != null && catalystInstance != null) mCallbacks[cbIdentifier] = callback
        // With null data no identifier is attached and a null map is pushed.
        data?.putString("callbackIdentifier", cbIdentifier)
        val nativeArray = WritableNativeArray()

        // Don't forget to make a copy of the outgoing data
        // in order to avoid threading issues with underlying Writable structures
        // in the React Native Bridge.
        nativeArray.pushMap(data?.copy())
        PersonalizationLogger.v("sendPersonalizationEvent $functionName with identifier $cbIdentifier.",
            "RNPersonalizationModule", "sendPersonalizationEvent");

        // Targets the JS module "PersonalizerModule". A null catalystInstance sends nothing.
        catalystInstance?.callFunction("PersonalizerModule", functionName, nativeArray)
    }

    // Functions directly callable from React Native

    /**
     * Triggered when the RN code wants to log something
     */
    @ReactMethod
    fun log(message: String?, priority: Int, data: String?) {
        // Messages that are null are dropped.
        if (message != null) {
            PersonalizationLogger.log(priority, message, null,
                "RNPersonalizationModule", "log", null, data);
        }
    }

    /**
     * Triggered when the RN code finishes processing/calculating something
     */
    @ReactMethod
    fun personalizerResponse(data: ReadableMap?) {
        if (data != null) {
            val success = data.getBoolean("success")
            val fnName = data.getString("functionName")
            val cbIdentifier = data.getString("callbackIdentifier")
            PersonalizationLogger.v("personalizerResponse for $fnName! Success? $success. CBI: $cbIdentifier. Error? ${data.getString("error")}",
            "RNPersonalizationModule", "personalizerResponse");
            // A null or unknown identifier finds no callback. The entry is removed after the call,
            // so each identifier is answered at most once.
            val cb = mCallbacks[cbIdentifier]
            cb?.onResult(data)
            mCallbacks.remove(cbIdentifier)
            return
        }

        // A null response is only logged; no callback runs.
        PersonalizationLogger.w(
            "Data Map From Personalizer is null",
            "RNPersonalizationModule", "personalizerResponse"
        )
    }
}
