/*
 * Fetches and activates Firebase Remote Config, then pushes the full set of active values into the
 * Redux main store on the main thread as a FirebaseRemoteConfigUpdated action.
 * fetchAndUpdateRemoteConfig chains four steps: fetch, then activate, then a one-time registration
 * of a real-time update listener, then the dispatch and the caller's callback. The shared
 * mListenerRegistered flag stops that listener from being added again on later fetches. Once the
 * listener is registered, pushed updates dispatch the same action.
 */
package com.vallavel.alliance.sdks.firebaseremoteconfig

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.FirebaseRemoteConfigUpdated
import com.vallavel.alliance.sys.util.DebugUtil
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import timber.log.Timber

/**
 * Singleton that fetches and activates the Firebase Remote Config
 * Integrates with Redux Store
 */
object FirebaseRemoteConfigProvider {
    /**
     * Read only in the activate callback, so the first completed activation registers the listener
     * and later ones skip it.
     */
    private var mListenerRegistered: Boolean = false
    private val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun registerConfigUpdateListener() {
        // The flag is set before the listener is attached, so a second call made directly would
        // still add a second listener.
        mListenerRegistered = true
        Timber.d("RemoteConfig - Registering config update listener")
        mFirebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Timber.d("RemoteConfig - Config update received: ${configUpdate.updatedKeys}")
                CoreModule.mainStore.dispatchMainThread(
                    FirebaseRemoteConfigUpdated(mFirebaseRemoteConfig.all)
                )
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Timber.d("RemoteConfig - Config update error: ${error.message}")
            }
        })
    }

    fun fetchAndUpdateRemoteConfig(
        callback: (Map<String, FirebaseRemoteConfigValue>) -> Unit = {}
    ) {
        try {
            // Minimum fetch interval in seconds. Debug builds use 0, so every call goes to the
            // server. Other builds use 300, so values fetched within the last five minutes are
            // reused.
            val cacheExpiration = if (DebugUtil.isDebug()) 0L else 5L * 60L // 5 minutes

            // Activation runs whether or not the fetch succeeded, so the dispatch and the callback
            // still happen after a failed fetch, using whatever values are active.
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener {
                mFirebaseRemoteConfig.activate().addOnCompleteListener { task ->
                    Timber.d("fetchAndUpdateRemoteConfig - Activate remote config: ${task.isSuccessful} with result ${if (task.isSuccessful) task.result else task.exception?.message}")
                    if (!mListenerRegistered) registerConfigUpdateListener()

                    Timber.d("fetchAndUpdateRemoteConfig - Fetched remote config values: ${mFirebaseRemoteConfig.all}")
                    CoreModule.mainStore.dispatchMainThread(FirebaseRemoteConfigUpdated(mFirebaseRemoteConfig.all))

                    // Receives the same map that was just dispatched to the store.
                    callback.invoke(mFirebaseRemoteConfig.all)
                }
            }
        } catch (exception: Exception) {
            // Only exceptions thrown while starting the fetch reach this block. The callback then
            // gets an empty map, so callers always receive exactly one answer from either path.
            Timber.v("Fetch Remote Config failed with error: ${exception.message}")
            callback.invoke(emptyMap())
        }
    }
}
