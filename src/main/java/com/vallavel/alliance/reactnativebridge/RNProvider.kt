/*
 * Connects native app data to a React Native personalization engine. One provider instance is
 * registered under "react_native". It builds a React Native host and its instance manager, and it
 * delivers engine calls as events through RNPersonalizationModule. If the current context has no
 * active Catalyst instance, callJS rebuilds the host and sends the event once the new context
 * reports itself initialized. The first initialized context starts an observer of admin manifest
 * data, which keeps the rules and schedules maps current. getMap and getMapWithJsonData combine
 * those maps with flattened user data, and companion helpers convert Kotlin maps into Bundles or
 * WritableMaps recursively.
 */
package com.vallavel.alliance.reactnativebridge

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.data.admin.AppInfoManifestDataContainer
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.PersonalizationLogger
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IReactNativeProvider
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.rn.RNPersonalizationCallback
import com.vallavel.alliance.sys.user.UserProvider
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the current React Native host, the instance manager exposed through IReactNativeProvider,
 * and the latest personalization rules and schedules copied from manifest data.
 */
class RNProvider constructor(context: Context) : DeepLinkable, LaunchableSdkProvider, IReactNativeProvider {

    //*******************************************************************************************************************//
    //******************************************* Companion object ******************************************************//
    //*******************************************************************************************************************//
    companion object {

        /**
         * Set only by init; as a lateinit, reading it before init runs throws.
         */
        private lateinit var provider: RNProvider

        @JvmStatic
        fun init(context: Context) {
            // Repeated init calls do nothing, so registration with ProviderManager happens once,
            // and only the application context is kept.
            if (!::provider.isInitialized) {
                val application = context.applicationContext
                provider = RNProvider(application)
                ProviderManager.addSdkProvider("react_native", provider)
            }
        }

        @JvmStatic
        fun buildDataMap(map: MutableMap<String, Any>): Bundle {
            val dataBundle = bundleOf()

            // The "is String?" branch also matches a null value, for example one from a Java
            // caller, which is stored as a null string.
            map.forEach{ (key, value) -> when(value) {
                    is String? -> dataBundle.putString(key, value)
                    is Double -> dataBundle.putDouble(key, value)
                    is Float -> dataBundle.putFloat(key, value)
                    is Long -> dataBundle.putLong(key, value)
                    is Int -> dataBundle.putInt(key, value)
                    is Short -> dataBundle.putShort(key, value)
                    is Byte -> dataBundle.putByte(key, value)
                    is Boolean -> dataBundle.putBoolean(key, value)
                    is Array<*> -> {
                        (value as Array<MutableMap<String, Any>>?)?.let { maps ->
                            val bundleArray = maps.map { element -> buildDataMap(element) }.toTypedArray()
                            // bundleOf stores the Bundle array under key, and putAll copies that
                            // single entry into the result.
                            dataBundle.putAll(bundleOf(Pair(key, bundleArray)))
                        }
                    }
                    is Map<*, *> -> (value as? MutableMap<String, Any>)?.let {
                        dataBundle.putAll(bundleOf(Pair(key, buildDataMap(it))))
                    }
                }
            }
            return dataBundle
        }

        @JvmStatic
        fun buildWritableMap(map: Map<String, Any?>) : WritableMap {
            val writableMap = Arguments.createMap()
            // Any exception, such as a ClassCastException from the unchecked casts below, is
            // logged, and the map filled so far is still returned.
            try {
                for ((key, value) in map) {
                    when (value) {
                        is String? -> writableMap.putString(key, value)
                        is Double -> writableMap.putDouble(key, value)
                        is Float -> writableMap.putString(
                            key,
                            value.toString()
                        )
                        is Long -> writableMap.putString(
                            key,
                            value.toString()
                        )
                        is Int -> writableMap.putInt(key, value)
                        is Short -> writableMap.putInt(key, value.toInt())
                        is Byte -> writableMap.putInt(key, value.toInt())
                        is Boolean -> writableMap.putBoolean(key, value)
                        is ArrayList<*> -> writableMap.putArray(
                            key,
                            convertArrayListToReadableArray(
                                value as ArrayList<Any>
                            )
                        )
                        is Array<*> -> (value as Array<Map<String, Any>>?)?.let { maps ->
                            val writableArray = Arguments.createArray()
                            maps.forEach { element -> writableArray.pushMap(buildWritableMap(element)) }
                            writableMap.putArray(key, writableArray)
                        }
                        is Map<*, *> -> writableMap.putMap(
                            key,
                            buildWritableMap(
                                value as Map<String, Any>
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                PersonalizationLogger.e("Error while building writable map " + e.message, "RNProvider", "buildWritableMap", e)
            }
            return writableMap
        }

        // Converts nested lists and maps recursively; Float and Long values are sent as strings
        @JvmStatic
        private fun convertArrayListToReadableArray(list: ArrayList<Any>) : ReadableArray {
            // Null elements and unlisted types match no branch, so the result can be shorter than
            // the input list.
            val readableArray = Arguments.createArray()
            for (element in list) {
                when (element) {
                    is String -> readableArray.pushString(element)
                    is Double -> readableArray.pushDouble(element)
                    is Float -> readableArray.pushString(element.toString())
                    is Long -> readableArray.pushString(element.toString())
                    is Int -> readableArray.pushInt(element)
                    is Short -> readableArray.pushInt(element.toInt())
                    is Byte -> readableArray.pushInt(element.toInt())
                    is Boolean -> readableArray.pushBoolean(element)
                    is ArrayList<*> -> readableArray.pushArray(
                        convertArrayListToReadableArray(
                            element as ArrayList<Any>
                        )
                    )
                    is Map<*, *> -> readableArray.pushMap(
                        buildWritableMap(
                            element as Map<String, Any>
                        )
                    )
                }
            }
            return readableArray
        }
    }

    //*******************************************************************************************************************//
    //******************************************** Fields *********************************************************//
    //*******************************************************************************************************************//
    private val mAppContext: Application = context.applicationContext as Application
    /**
     * Empty until the first manifest emission, then replaced whole on each one; getMap reads
     * whatever is current.
     */
    private var personalizationRulesMap: Map<String, Any> = mapOf()
    private var personalizationSchedulesMap: Map<String, Any> = mapOf()
    /**
     * LiveData delivers to this observer on the main thread. The observer refreshes both maps and
     * then re-requests app and persona data, but only when a persona is already set; the result of
     * that request is ignored.
     */
    private val personalizationManifestDataObserver = Observer<AppInfoManifestDataContainer> { manifestData ->
        personalizationRulesMap = manifestData.personalizationRules.toMap()
        personalizationSchedulesMap = manifestData.personalizationSchedules.toMap() as Map<String, Any>

        if (AppPersonaProvider.currentPersona.isNotEmpty()) {
            AppPersonaProvider.getAppAndPersona(true) { _, _ -> }
        }
    }
    /**
     * Each rebuilt context calls observePersonalizationData on initialization, and this flag keeps
     * the observer registered only once.
     */
    private var personalizationObserverAttached = false
    /**
     * Replaced on each rebuild, and the previous host is cleared first.
     */
    private var reactNativeHost: ReactNativeHost? = null

    /**
     * Readable through the interface but written only here. After setupInstanceManager it points
     * at the current host's manager.
     */
    override var instanceManager: ReactInstanceManager? = null
        private set

    //*******************************************************************************************************************//
    //******************************************** Initialization *******************************************************//
    //*******************************************************************************************************************//
    override fun initialize(callback: (Any) -> Unit) {

        PersonalizationLogger.v("RNProvider Initializing", "RNProvider")
        setupInstanceManager(callback)

    }

    /**
     * Called by initialize and by callJS when the bridge is down. The callback receives the
     * ReactContext once that context has initialized.
     */
    private fun setupInstanceManager(callback: (Any) -> Unit) {

        // A new host is built, and the previous one cleared, unless the current manager is still
        // creating its first context; then the listener joins that start. The listener is attached
        // before createReactContextInBackground so the initialization event cannot be missed.
        val pendingManager = instanceManager?.takeIf {
            // Example: a manager exists, has no context yet, and has begun creating one, so it is
            // reused. In every other case, including a null manager, a new host is built.
            it.currentReactContext == null && it.hasStartedCreatingInitialContext()
        }
        if (pendingManager == null) {
            reactNativeHost?.clear()
            reactNativeHost = RNPersonalizationHost(mAppContext)
        }
        // On the reuse branch the host that produced the pending manager is still stored here,
        // because the host is replaced only on the rebuild branch.
        reactNativeHost!!.reactInstanceManager
            ?.addReactInstanceEventListener(object : ReactInstanceEventListener {
                override fun onReactContextInitialized(context: ReactContext) {

                    PersonalizationLogger.v("RNProvider Context initialized. Catalyst?: " + instanceManager?.currentReactContext?.hasActiveCatalystInstance(),
                        "RNProvider")

                    // The manifest observer starts only after a context exists, so the rules and
                    // schedules stay empty until the bridge first comes up.
                    observePersonalizationData()

                    // In callJS this callback is where the deferred event is finally sent.
                    callback(context)
                }
            })
        if (pendingManager == null) {
            reactNativeHost?.reactInstanceManager?.createReactContextInBackground()
        }
        // Assigned after startup begins; on the reuse branch this is the same manager as before.
        instanceManager = reactNativeHost?.reactInstanceManager

    }

    //*******************************************************************************************************************//
    //******************************************** Event Handling *******************************************************//
    //*******************************************************************************************************************//

    override fun callPersonalizationEngine(functionName: String, params: Map<String, Any?>, callback: RNPersonalizationCallback) {
        callJS(functionName, params, callback)
    }

    /**
     * The event is sent at once when the context has an active Catalyst instance. Otherwise it
     * waits for a rebuild. A second call that arrives before the new context is ready finds the
     * manager still creating its first context, so it adds its own listener to that start instead
     * of clearing the host again.
     */
    private fun callJS(functionName: String, eventData: Map<String, Any?>, callback: RNPersonalizationCallback) {
        val currentReactContext = instanceManager?.currentReactContext
        if (currentReactContext != null && currentReactContext.hasActiveCatalystInstance()) {
            sendEvent(functionName, buildWritableMap(eventData), callback)
            return
        }
        // rebuild and send event in callback
        // Catalyst is down, need to re-initialize it!
        PersonalizationLogger.w("CATALYST DOWN! Creating new instance",
            "RNProvider", "callJS")

        setupInstanceManager() {
            PersonalizationLogger.v("CATALYST DOWN! New Instance Created!",
                "RNProvider", "callJS")

            // eventData is converted only now, so a call made while the bridge is down is built
            // after the rebuild.
            sendEvent(functionName, buildWritableMap(eventData), callback)
        }
    }

    /**
     * The callback goes only to the module, so if the context or RNPersonalizationModule is
     * absent, nothing is sent and the callback is never reached.
     */
    private fun sendEvent(functionName: String, eventData: WritableMap, callback: RNPersonalizationCallback) {
        instanceManager?.currentReactContext
            ?.getNativeModule(RNPersonalizationModule::class.java)
            ?.sendPersonalizationEvent(instanceManager?.currentReactContext?.catalystInstance, functionName, eventData, callback)
    }

    private fun observePersonalizationData() {
        if (!personalizationObserverAttached) {
            // observeForever has to be called on the main thread, hence the launch on
            // Dispatchers.Main.
            CoreModule.applicationScope.launch(Dispatchers.Main) {
                AdminDataProvider
                    .adminManifestDataContainer
                    .manifestData
                    .observeForever(personalizationManifestDataObserver)
            }
            // The flag is set before the launched coroutine runs, so a second call in that gap
            // does not register the observer twice.
            personalizationObserverAttached = true
        }
    }

    private val personalizationRules: Map<String, Any>
        get() = personalizationRulesMap

    private val personalizationSchedules: Map<String, Any>
        get() = personalizationSchedulesMap

    //*******************************************************************************************************************//
    //******************************************* Global Map Building ****************************************************//
    //********************************************************************************************************************//
    override fun getMap(): Map<String, Any?> {
        // This method needs to return a map with these 4 items:
        val customData = personalizationRules // "rules"
        val scheduleData = personalizationSchedules // "schedule"
        val userData = UserProvider.flattenedUserData // "user"
        // "data" is null here; getMapWithJsonData puts the caller's JSON string in this slot
        // instead.
        val contextData = null // "data"

        // Before the first manifest emission, "rules" and "schedule" are empty maps.
        return mapOf("user" to userData, "rules" to customData, "schedule" to scheduleData, "data" to contextData)
    }

    /**
     * Same keys as getMap, except that json is passed through as an unparsed string under "data".
     */
    override fun getMapWithJsonData(json: String): Map<String, Any?> {
        // This method needs to return a map with these 4 items:
        val customData = personalizationRules // "rules"
        val scheduleData = personalizationSchedules // "schedule"
        val userData = UserProvider.flattenedUserData // "user"

        return mapOf("user" to userData, "rules" to customData, "schedule" to scheduleData, "data" to json)
    }

    //*******************************************************************************************************************//
    //******************************************** Deep Linking **********************************************************//
    //********************************************************************************************************************//
    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        // With a null context, launch is skipped.
        context?.let { launch(it, args) }
    }

    override fun launch(context: Context?, args: Bundle?) {
        Timber.v("launch called")
    }
}
