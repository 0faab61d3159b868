package com.vallavel.alliance.sys.bootstrap

import android.app.Application
import android.content.Context
import com.vallavel.alliance.reactnativebridge.RNProvider
import com.vallavel.alliance.sdks.firebasemessages.providers.FirebaseMessagingProvider
import com.vallavel.alliance.sdks.googleads.provider.GoogleAdsProvider
import com.vallavel.alliance.sdks.rover.providers.RoverProvider
import com.vallavel.alliance.sdks.ticketmaster2.provider.TicketmasterIgniteProvider
import com.vallavel.alliance.sys.bootstrap.helpers.ActivitySdkInitializer
import com.vallavel.alliance.sys.bootstrap.helpers.InitContainer
import com.vallavel.alliance.sys.bootstrap.helpers.SdkInitializer
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.FCMProviderManager
import com.vallavel.alliance.sys.providers.constants.SDK
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber
import java.util.Collections

/**
 * The app's SDK start: which SDK providers start when (gated by the environment's includes), and
 * the bookkeeping the splash and the persona provider read.
 *
 * - core startup (CoreModule.start): the React Native personalization provider, Rover, Google Ads,
 *   plain Firebase Messaging when it is the push provider;
 * - post startup (CoreModule.runSecondaryStartComponents): Rover's post-startup work;
 * - async (after a release and persona have loaded, again on each new publish): the FCM token
 *   handed to the push receivers;
 * - async with an activity (the splash, before the first screen): Ticketmaster Ignite.
 */
object AllianceApp {

    private val initializedKeys: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    @Volatile
    private var asyncInitCurrent = false

    val coreStartupInitializers: List<SdkInitializer> = listOf(
        SdkInitializer(SDK.REACT_NATIVE) { RNProvider.init(it) },
        SdkInitializer(SDK.ROVER, { CoreModule.env.includes.rover }) { RoverProvider.init(it) },
        SdkInitializer(SDK.GOOGLE_ADS, { CoreModule.env.includes.googleAds }) { GoogleAdsProvider.init(it) },
        SdkInitializer(SDK.NOTIFICATIONS, { CoreModule.env.appParameters.pushProvider == "firebase" }) { FirebaseMessagingProvider.init(it) },
    )

    val postStartupInitializers: List<SdkInitializer> = listOf(
        SdkInitializer(SDK.ROVER, { CoreModule.env.includes.rover }) { RoverProvider.onPostStartup(it) },
    )

    val asyncInitializers: List<SdkInitializer> = listOf(
        SdkInitializer(SDK.FIREBASE_MESSAGES) {
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token -> FCMProviderManager.tokenRefreshed(token) }
                .addOnFailureListener { Timber.w(it, "AllianceApp: FCM token unavailable") }
        },
    )

    private val asyncActivityInitializers: List<ActivitySdkInitializer> = listOf(
        ActivitySdkInitializer(SDK.IGNITE, { CoreModule.env.includes.ticketmaster }) { container, onComplete ->
            TicketmasterIgniteProvider.init(container.activity, onComplete)
        },
    )

    /** The default FirebaseApp, from the app's google-services settings, unless one exists. */
    fun initializeApp(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
    }

    /** Runs each enabled initializer in order; one that throws is logged and the rest still run. */
    fun initializeSdks(context: Context, initializers: List<SdkInitializer>) {
        initializers.forEach { initializer ->
            if (initializer.isEnabled()) {
                try {
                    initializer.init(context)
                    CrashlyticsUtil.log("Initialized SDK ${initializer.key}")
                } catch (e: Exception) {
                    Timber.e(e, "AllianceApp: initializing ${initializer.key} failed")
                }
            }
            initializedKeys.add(initializer.key)
        }
    }

    /** Post-startup hooks of the core SDKs; the same rules as initializeSdks. */
    fun postStartupForCoreInitializers(context: Context, initializers: List<SdkInitializer>) =
        initializeSdks(context, initializers.filter { it.key in initializedKeys })

    /** Starts the core SDKs that have not started yet (e.g. when the app start did not run them). */
    fun initSecondarySplashProvidersIfNeeded(context: Context) {
        initializeSdks(context, coreStartupInitializers.filter { it.key !in initializedKeys })
    }

    /** Starts the consent manager when the app includes OneTrust. */
    fun initializeOneTrustIfRequired(application: Application) {
        if (CoreModule.env.includes.oneTrust) {
            Timber.v("AllianceApp: starting consent for ${application.packageName}")
            with(CoreModule.env.oneTrustParameters) {
                AlliancePrivacyUtil.startConsentManager(storageLocation, domainIdentifier)
            }
        }
    }

    fun getAsyncActivityInitializers(key: String): List<ActivitySdkInitializer> =
        asyncActivityInitializers.filter { it.key == key }

    /**
     * Runs the enabled initializers one after another, then always tells the callbacks, with
     * true only when every one succeeded (true when there was none to run).
     */
    fun initializeSdkWithCallback(initializers: List<ActivitySdkInitializer>, container: InitContainer) {
        val enabled = initializers.filter { it.isEnabled() }
        fun runFrom(index: Int, allSucceeded: Boolean) {
            if (index >= enabled.size) {
                container.callbacks.onInitializationComplete(allSucceeded)
                return
            }
            val initializer = enabled[index]
            try {
                initializer.init(container) { success ->
                    initializedKeys.add(initializer.key)
                    runFrom(index + 1, allSucceeded && success)
                }
            } catch (e: Exception) {
                Timber.e(e, "AllianceApp: initializing ${initializer.key} failed")
                runFrom(index + 1, false)
            }
        }
        runFrom(0, true)
    }

    /** True once the async initializers have run. */
    fun hasAppAsyncInitted(): Boolean = asyncInitializers.all { it.key in initializedKeys }

    fun isAsyncInitCurrent(): Boolean = asyncInitCurrent

    fun setAsnycInitCurrent(current: Boolean) {
        asyncInitCurrent = current
    }
}
