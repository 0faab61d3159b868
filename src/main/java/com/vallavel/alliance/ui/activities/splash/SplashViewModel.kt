/*
 * Decides which screen follows the splash and loads the data that choice depends on.
 * checkForConfigurationUpdate and loadPersonaAndRelease run provider calls in viewModelScope and
 * post their results to LiveData for the hosting activity to observe. startInitialActivity first
 * inspects the launch Bundle for a payload launcher, a forwarded intent or a deeplink. Otherwise
 * it attaches the data lifecycle observer and picks onboarding, the animated splash, recovery or
 * the persona deeplink from configuration strings on AppPersonaProvider.appStoreRelease. The
 * "force_reload_bad_data" preference is set false on the onboarding and animated-splash routes and
 * true when the release fails validation.
 */
package com.vallavel.alliance.ui.activities.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.onboarding.OnboardingActivity
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataLifecycleObserver
import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.extras.ConfigurationUpdateData
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.exceptions.ApolloGraphQLException
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.recovery.RecoveryActivity
import com.vallavel.alliance.sys.redux.actions.InitialRoutingReady
import com.vallavel.alliance.sys.util.OnboardingUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashViewModel : ViewModel() {
    /**
     * Filled with postValue from the provider callback, so observers get it on the main thread and
     * see only the latest value if several are posted before delivery.
     */
    val loadedPersona: MutableLiveData<Persona> = MutableLiveData()
    val configurationUpdate: MutableLiveData<ConfigurationUpdateData> = MutableLiveData()

    /**
     * When true, every loadPersonaAndRelease call forces a reload regardless of its argument.
     */
    var forceLoadAll = false

    /**
     * Load the app manifest and publish any configuration update
     */
    fun checkForConfigurationUpdate() {
        // Launched in viewModelScope, so the coroutine is cancelled when this ViewModel is
        // cleared.
        viewModelScope.launch {
            AdminDataProvider.loadAppManifest { update ->
                configurationUpdate.postValue(update)
            }
        }
    }

    /**
     * Load [AppStoreRelease] and [Persona]
     */
    fun loadPersonaAndRelease(force: Boolean = false) {
        viewModelScope.launch {
            // The effective flag is an OR: force=false with forceLoadAll=true still passes true.
            // The release argument of the callback is ignored here.
            AppPersonaProvider.getAppAndPersona(force || forceLoadAll) { _, loadedPersona ->
                Timber.v("Persona Loaded ${loadedPersona.lookupKey}")
                this@SplashViewModel.loadedPersona.postValue(loadedPersona)
            }
        }
    }

    /**
     * Routes to the initial activity based on incoming arguments
     * - Payload launchers
     * - Forced intents
     * - Forced initial deeplinks
     */
    @Suppress("DEPRECATION")
    fun startInitialActivity(context: Activity, args: Bundle?) {
        Timber.v("starting initial activity")

        // Start intended activity
        if (args != null) {
            // Launchers are tried in ProviderManager order; the first whose canHandlePayload
            // returns true handles the bundle and the rest are not consulted.
            for (launcher in ProviderManager.payloadLaunchers) {
                if (launcher.canHandlePayload(args)) {
                    launcher.launchSDKActivityWithPayload(context, args)
                    // The payload and deeplink branches dispatch InitialRoutingReady before
                    // finishing; the forced-intent branch does not.
                    CoreModule.mainStore dispatchMainThread InitialRoutingReady()
                    context.finish()
                    return
                }
            }

            // "force_intent" takes precedence: the deeplink key is checked only when this key is
            // absent. If the parcelable is null or resolves outside this package, routing falls
            // through to onboarding or splash without looking at the deeplink.
            if (args.containsKey("force_intent")) {
                val forceIntent: Intent? = args.getParcelable("force_intent")
                if (forceIntent != null && resolvesToOwnActivity(context, forceIntent)) {
                    // Clears every URI-grant flag so the relaunched intent does not hand read,
                    // write, persistable or prefix URI permissions to the started activity.
                    forceIntent.removeFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    )
                    context.startActivity(forceIntent)
                    context.finish()
                    return
                }
            } else if (args.containsKey("force_initial_deeplink")) {
                // getString yields null when the stored value is not a String; that null is passed
                // to safeLaunchUrl unchanged.
                val forceDeeplink = args.getString("force_initial_deeplink")
                PackageUtils.safeLaunchUrl(context, forceDeeplink)
                CoreModule.mainStore dispatchMainThread InitialRoutingReady()
                context.finish()
                return
            }

        }

        startOnboardingOrAnimatedSplash(context)
    }

    /**
     * Whether the intent resolves to an activity of this application.
     */
    private fun resolvesToOwnActivity(context: Activity, intent: Intent): Boolean {
        // resolveActivity returns null when no activity matches, giving false; otherwise only a
        // target whose package name equals this app's passes.
        val target = intent.resolveActivity(context.packageManager) ?: return false
        return target.packageName == context.packageName
    }

    /**
     * Shows onboarding when required, otherwise the animated splash.
     */
    private fun startOnboardingOrAnimatedSplash(context: Activity) {
        Timber.v("starting onboarding or animated splash")

        // Attach data lifecycle observer.
        DataLifecycleObserver.createAndAttach()

        // Attaching the observer happens before either branch, so it runs on every non-bundle
        // route.
        when (OnboardingUtil.get().shouldShowOnboarding()) {
            false -> checkForAnimatedSplashActivity(context)
            true -> startAppIntroActivity(context)
        }
    }

    /**
     * Start Onboarding
     *
     */
    private fun startAppIntroActivity(context: Activity) {
        // Showing the onboarding activity.
        Timber.v("starting app intro activity")

        val appStoreRelease = AppPersonaProvider.appStoreRelease
        // Safe calls mean a missing app config and a missing "onboarding_flow" entry both give
        // null and lead to the fallback screen.
        val onboardingComponent = appStoreRelease
            .getAppConfig()
            ?.getStringConfiguration("onboarding_flow")

        when (onboardingComponent != null) {
            true -> {
                PreferenceUtil.put("force_reload_bad_data", false)
                val intent = Intent(context, OnboardingActivity::class.java)
                intent.putExtra("onboarding_flow", onboardingComponent)
                context.startActivity(intent)
                context.finish()
            }
            false -> {
                handleFallbackScreen(context, appStoreRelease)
            }
        }
    }

    /**
     * Attempt to start animated splash activity
     *
     */
    private fun checkForAnimatedSplashActivity(context: Activity) {
        // Start the animated splash activity if there is a component. If not, fall back
        // depending on whether the release data is valid.
        val appStoreRelease: AppStoreRelease = AppPersonaProvider.appStoreRelease
        val persona = AppPersonaProvider.currentPersona

        val component = appStoreRelease.getAppConfig()?.getStringConfiguration("animation_splash_json")
        when (component != null) {
            true -> startAnimatedSplashActivity(context)
            false -> handleFallbackScreen(context, appStoreRelease)
        }
    }

    /**
     * Start the animated splash activity
     *
     */
    private fun startAnimatedSplashActivity(context: Activity) {
        // The bad-data reload flag is cleared because a usable splash component was found.
        PreferenceUtil.put("force_reload_bad_data", false)
        val intent = Intent(context, AnimationSplashActivity::class.java)
        context.finish()
        context.startActivity(intent)
    }

    private fun handleFallbackScreen(context: Activity, appStoreRelease: AppStoreRelease) {
        // An invalid release sets the reload flag, records a non-fatal exception in Crashlytics
        // and opens recovery; a valid one moves on to loadNextActivity.
        when (appStoreRelease.isValid()) {
            false -> {
                // Mark the data to be force reloaded.
                PreferenceUtil.put("force_reload_bad_data", true)
                FirebaseCrashlytics.getInstance().recordException(
                    ApolloGraphQLException(
                    "Data Validation Error: " +
                        "Onboard Flow or AppConfig Component Missing"))

                startRecoveryActivity(context)
            }
            true -> loadNextActivity(context)
        }
    }

    private fun loadNextActivity(context: Activity){
        val appConfig = AppPersonaProvider.appStoreRelease.getAppConfig()
        // Present only when the app config exists and carries an "onboarding_flow" string; when
        // absent the current activity is neither finished nor replaced.
        val dataValid = appConfig?.getStringConfiguration("onboarding_flow") != null

        when (dataValid) {
            true -> {
                context.finish()
                // The fade transition is applied both after finish and after the deeplink launch
                // so that both activity changes animate the same way.
                context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                OnboardingUtil.get().loadInitialPersonaDeeplink(context)
                context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            false -> { /* no-op */ }
        }
    }

    /**
     * Public so callers outside the routing chain can also send the user to recovery; the recovery
     * activity is started before the current one is finished.
     */
    fun startRecoveryActivity(context: Activity) {
        val intent = Intent(context, RecoveryActivity::class.java)
        context.startActivity(intent)
        context.finish()
    }
}
