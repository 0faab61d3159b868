/*
 * Keeps one process-wide instance that reacts when the app comes to the foreground and when the
 * user changes. createAndAttach builds the instance and registers both a process lifecycle
 * observer and a forever observer on the user LiveData, while get only builds it. On each resume
 * it checks the language and loads the app manifest. When the result says the configuration should
 * update, it runs the admin configuration update and records the published timestamp on success.
 * Each user emission forces a background app and persona refresh, followed by a rules tags fetch.
 */
package com.vallavel.alliance.data

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.data.models.extras.ConfigurationUpdateData
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.user.User
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.PreferenceUtil

import timber.log.Timber

/**
 * Lifecycle Observer class is the static singleton class
 * that attaches to the lifecycle of the app.
 * Runs processes when the application resumes and
 * when the user changes
 */
class DataLifecycleObserver {

    companion object {
        private lateinit var mDataLifecycleObserver: DataLifecycleObserver

        /**
         * Create and attach if not created already
         */
        fun createAndAttach() {
            // Attaching happens only in the call that creates the instance, so once get() or an
            // earlier call has set it, this does nothing.
            if(!::mDataLifecycleObserver.isInitialized) {
                CrashlyticsUtil.log("Attaching Lifecycle Observers")
                mDataLifecycleObserver = DataLifecycleObserver()
                mDataLifecycleObserver.attachSingletonLifecycleObserver()
                mDataLifecycleObserver.attachSingletonUserObserver()
            }
        }

        /**
         * Get the data lifecycle observer, creating it if needed
         */
        fun get() : DataLifecycleObserver {
            if(!::mDataLifecycleObserver.isInitialized) {
                mDataLifecycleObserver = DataLifecycleObserver()
            }
            return mDataLifecycleObserver
        }
    }

    /**
     * Guard flags stop repeated attach calls from registering the same observer twice, and the
     * remove calls reset them.
     */
    private var isAttached = false
    private var isUserObserverAttached = false

    /**
     * Annotation-based observer whose ON_RESUME on the process lifecycle fires when the app as a
     * whole returns to the foreground, not once per activity.
     */
    private val mLifecycleObserver = object: LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResumed() {
            Timber.v("Application onResumed()")

            LanguageProvider.get().checkForLanguageChange()

            AdminDataProvider.loadAppManifest { result ->

                checkUpdateResult(result)
            }
        }
    }

    /**
     * Check for an app update, run it if we should
     *
     * @param result
     */
    fun checkUpdateResult(result: ConfigurationUpdateData) {

        // Nothing runs unless the manifest result reports that the configuration should update.
        if(result.shouldUpdateConfig){
            AppPersonaProvider.runAdminConfigurationUpdateTasks { isSuccessful, _ ->

                if(isSuccessful){
                    // The published timestamp is stored only after a successful update, so a
                    // failed update leaves the stored value unchanged.
                    AppPropertiesHelper.updateLastConfigUpdate(result.lastUpdatedString)
                    Timber.i("AdminDataProvider setting published at to " + result.lastUpdatedString)
                    PreferenceUtil.put("app_release_published_at", result.lastUpdatedString)
                }
            }

        }
    }

    /**
     * Attach singleton lifecycle observer
     */
    fun attachSingletonLifecycleObserver() {
        if(isAttached) { return }

        val handler = Handler(Looper.getMainLooper())
        // Lifecycle observers must be added on the main thread, so registration is posted there.
        // isAttached becomes true only when the posted block runs, not when this method returns.
        handler.post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(mLifecycleObserver)
            isAttached = true
        }
    }

    /**
     * Remove the singleton lifecycle observer
     */
    fun removeSingletonLifecycleObserver() {

        val handler = Handler(Looper.getMainLooper())
        handler.post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(mLifecycleObserver)
            isAttached = false
        }
    }

    /**
     * Runs for every value the user LiveData emits, including a current value delivered on
     * registration, and the emitted user itself is never read.
     */
    private val userObserver = Observer<User> { it ->
        AppPersonaProvider.getAppAndPersonaForBackgroundUpdate(true) { _, _, _ ->
            Timber.v("DLO - AppPersonaProvider User Force Update Ran Force Background Update for App and Persona")
            HiveMind.fetchAndUpdateRulesTags()
        }
    }

    /**
     * Attach the singleton user observer that does things when the user updates
     */
    fun attachSingletonUserObserver() {
        if(isUserObserverAttached) { return }

        // observeForever has no owner, so the observer stays registered until
        // removeSingletonUserObserver is called.
        UserProvider.observableUser.observeForever(userObserver)
        isUserObserverAttached = true
    }

    /**
     * Remove the singleton user observer
     */
    fun removeSingletonUserObserver() {
        UserProvider.observableUser.removeObserver(userObserver)
        isUserObserverAttached = false
    }

}
