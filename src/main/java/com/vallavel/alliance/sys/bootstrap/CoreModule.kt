package com.vallavel.alliance.sys.bootstrap

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sys.bootstrap.helpers.EnvHelper
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.AllianceAdProvider
import com.vallavel.alliance.sys.providers.FragmentProvider
import com.vallavel.alliance.sys.providers.InAppMessageProviderManager
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ViewProvider
import com.vallavel.alliance.sys.providers.analytics.FirebaseAnalyticsProvider
import com.vallavel.alliance.sys.providers.constants.AllianceEnv
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnCreate
import com.vallavel.alliance.sys.redux.actions.ApplicationOnDestroy
import com.vallavel.alliance.sys.redux.actions.ApplicationOnPause
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStart
import com.vallavel.alliance.sys.redux.actions.ApplicationOnStop
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.vallavel.alliance.ui.util.AdUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.rekotlin.Store
import timber.log.Timber

@Suppress("unused")
object CoreModule {

    /*
      Application context for Application Context use
     */
    lateinit var appContext: Context

    // Application Coroutines
    var applicationScope: CoroutineScope = MainScope()

    /**
     * Not replaced by resetScopes; only applicationScope is cancelled and recreated there.
     */
    var applicationDispatchersScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    // Global Application Store
    // Central REDUX Store for Propagation of State around the framework
    val mainStore: Store<AppState> by lazy { AppStoreInstance.createMainStore() }

    // Environment settings, loaded on first use
    val env: AllianceEnv by lazy { EnvHelper.loadEnvironment() }

    /**
     * Start the Alliance Module
     * @param launchCount `Int` The number of times the app has been launched
     */
    fun start(launchCount: Int) {

        // Callers must assign appContext before calling this; it is lateinit, and the first read
        // of it throws if it is unset.
        Timber.i("CoreModule - START")

        CrashlyticsUtil.log("CoreModule Starting")

        // Must come before the logging preference is read below, since that read goes through
        // PreferenceUtil.
        PreferenceUtil.init(appContext)

        //Init debug util to set state for debug logging config
        DebugUtil.loadState()

// Start Logging
        if (PreferenceUtil.getBoolean("preference_logging_enabled", false)){
            // The preference defaults to false, so no tree is planted unless logging was
            // explicitly enabled.
            plantTimberLoggingTree()
        }

        // Start Remote Logger if needed
        RemoteLogger.logger?.init(appContext)

// Start Core modules

        // Provider Manager allows calling and storing of Alliance Providers
        ProviderManager.init(appContext)

        // Configuring global Image Loader
        val config = ImagePipelineConfig.newBuilder(appContext).build()
        Fresco.initialize(appContext, config)

        DataProvider.init(appContext)

        FragmentProvider.init(appContext)

        ViewProvider.init(appContext)

        // add error handler for RxJava
        addRxJavaErrorHandler()

        LanguageProvider.init(appContext)

        AppPersonaProvider.start()

        // InApp messaging
       InAppMessageProviderManager.start()

        CrashlyticsUtil.log("Initializing Alliance App")

        AllianceApp.initializeApp(appContext)

        FirebaseFirestoreProvider.init(appContext)

        // Initialize Core Classes
        AllianceApp.initializeSdks(appContext, AllianceApp.coreStartupInitializers)

        // Dispatched last, so anything reacting to launch-finished runs after every provider and
        // SDK above has been initialized.
        dispatchMainThread(mainStore, ApplicationLaunchFinished(launchCount) )


    }

    fun runSecondaryStartComponents(context: Context = appContext) {

        CrashlyticsUtil.log("Running Secondary Start Components")
        // The default argument reads appContext, so when it is still unset the caller must pass a
        // context explicitly. Only the application context is kept, so a shorter-lived context is
        // never held here.
        if (!CoreModule::appContext.isInitialized ) {
            appContext = context.applicationContext
        }

        AlliancePrivacyUtil.init(appContext)

        (appContext as? Application)?.let { AllianceApp.initializeOneTrustIfRequired(it) }

        AllianceApp.postStartupForCoreInitializers(appContext, AllianceApp.postStartupInitializers)

        HiveMind.init(appContext)


        AllianceAdProvider.initialize(appContext)

        AdUtil.initForPrivacy()

        DebugUtil.registerLoggingDebugScreen()
        HiveMind.registerHivemindDebugScreen()
        
        FirebaseAnalyticsProvider.start()
        FirebaseAnalyticsProvider.getAnalyticsId()

        /**
         * Process LifeCycle Events
         */
        if (!lifecycleObserverRegistered) {
            // The flag keeps repeated calls to one registration, so each lifecycle action is
            // dispatched once rather than replayed on every call.
            ProcessLifecycleOwner.get().lifecycle.addObserver((lifecycleObserver))
            lifecycleObserverRegistered = true
        }
    }



    /*
  Register observer for global application lifecycle events
  */

    private var lifecycleObserverRegistered = false

    val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            dispatchMainThread(mainStore, ApplicationOnCreate())
        }


        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            dispatchMainThread(mainStore, ApplicationOnStart())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResumed() {

            dispatchMainThread(mainStore, ApplicationOnResume())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            dispatchMainThread(mainStore, ApplicationOnPause())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            dispatchMainThread(mainStore, ApplicationOnDestroy())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            dispatchMainThread(mainStore, ApplicationOnStop())
        }

    }




    /**
     * addRxJavaErrorHandler
     *
     * Registers the global RxJava error handler.
     */
    private fun addRxJavaErrorHandler() {
        //To set the global handler for the whole RxJava 2, including the internal one:
        RxJavaPlugins.setErrorHandler { rxJavaErrorHandler(it) }
    }

    fun plantTimberLoggingTree() {
        // Planting only into an empty forest stops repeated calls from adding duplicate trees and
        // duplicate log lines. Any tree planted elsewhere also suppresses the DebugTree.
        if (Timber.forest().isEmpty()) {
            Timber.plant(Timber.DebugTree())
        }
    }

    fun uprootTimberLoggingTree() {
        // Removes every planted tree, not only the one added by plantTimberLoggingTree.
        Timber.uprootAll()
    }

    fun isInitialized(): Boolean {
        // True as soon as appContext is assigned, even if start has not run yet.
        return CoreModule::appContext.isInitialized

    }

    fun hasAppLoaded(): Boolean {
        // Both the persona store release and the async app init must be ready; either alone
        // returns false.
        return AppPersonaProvider.appStoreRelease.isValid() && AllianceApp.hasAppAsyncInitted()
    }


    /**
     * A cancelled scope cannot launch new coroutines, so a fresh one replaces it. Code holding the
     * old reference keeps the cancelled scope. applicationDispatchersScope is left untouched.
     */
    fun resetScopes() {
        // Destroy the original Core module scope
        applicationScope.cancel()

        // Create an entirely new scope for the core module so that routines that need to be
        // cancelled and re-run can start clean
        applicationScope = MainScope()
    }


}
