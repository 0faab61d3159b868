/*
 * Runs the app's launch screen. Once the React Native provider finishes initializing, it draws two
 * layered splash images and drives a staged load through SplashViewModel. If the app has already
 * loaded, an incoming intent can go straight to the initial activity. Otherwise, after 200 ms,
 * Firestore and secondary components start and loadData picks the next stage from SplashState:
 * configuration check, persona load, then the activity flow. The view model's LiveData observers
 * feed each result back into the check methods, which set the SplashState flags. A non-empty
 * persona starts async SDK setup before the initial activity opens, and an empty persona opens
 * recovery.
 */
package com.vallavel.alliance.ui.activities.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.extras.ConfigurationUpdateData
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import com.vallavel.alliance.sdks.firebaseremoteconfig.FirebaseRemoteConfigProvider
import com.vallavel.alliance.sys.bootstrap.AllianceApp
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.bootstrap.helpers.InitContainer
import com.vallavel.alliance.sys.bootstrap.helpers.InitializationCallbacks
import com.vallavel.alliance.sys.exceptions.ApolloGraphQLException
import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.IReactNativeProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class SplashComposeActivity : FragmentActivity() {
    private var viewModel: SplashViewModel? = null
    /**
     * Stage flags let loadData resume at the first unfinished stage. The observer callbacks set
     * them; loadData only reads them.
     */
    private var mSplashState = SplashState()

    /**
     * True when PackageUtils reports a version change. It forces a full reload in skipToLoadData.
     */
    private var mHasVersionUpdated = false
    private var rnProvider: IReactNativeProvider? = null
    private var isScreenPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrashlyticsUtil.log("Launching Application Through Splash")

        rnProvider = ProviderManager.getSdkProvider("react_native") as? IReactNativeProvider

        // The whole startup sequence runs inside this callback, so nothing below runs when the
        // lookup or cast yields null.
        rnProvider?.initialize {
            setContent { SplashLayers() }

            mHasVersionUpdated = PackageUtils.checkAndSaveVersion(this)
            // The content cache is cleared before the view model is set up, so the loads that
            // follow start from an empty cache.
            if (mHasVersionUpdated) {
                DataProvider.clearContentCache()
            }

            setupViewModel()

            // Fast path when the app is already loaded and the payload launcher accepts the
            // extras, with an empty bundle used if the intent has none. It starts the initial
            // activity directly if Firestore is ready, or otherwise forces a full reload.
            if (CoreModule.hasAppLoaded() && ProviderManager.payloadLauncherHandlesIntent(
                    intent?.extras ?: bundleOf()
                )
            ) {
                Timber.v("Payload launcher intercepting intent since app was already initialized")
                if (FirebaseFirestoreProvider.firestoreInitialized()) {
                    viewModel?.startInitialActivity(this, intent.extras)
                } else {
                    skipToLoadData(true)
                }
                return@initialize
            }

            val handler = Handler(Looper.getMainLooper())
            // The function reference uses the default force = false.
            handler.postDelayed(::skipToLoadData, 200)
        }
    }

    override fun onResume() {
        super.onResume()
        isScreenPaused = false
    }

    override fun onPause() {
        isScreenPaused = true
        super.onPause()
    }

    private fun setupViewModel() {
        // ViewModelProvider returns the same instance across configuration changes. A LiveData
        // value already set is delivered again to these new observers, which re-enters the
        // callbacks.
        viewModel = ViewModelProvider(this)[SplashViewModel::class.java].apply {
            configurationUpdate?.observe(this@SplashComposeActivity) { data ->
                checkConfigurationUpdate(data)
            }
            loadedPersona?.observe(this@SplashComposeActivity) { persona ->
                checkPersonaUpdateAndStartActivityLoadFlow(persona)
            }
        }
    }

    private fun loadData(forceLoadAll: Boolean = false) {
        // Runs on the main thread whichever thread the Firestore callback used, because the view
        // model calls and state reads happen here.
        runOnUiThread {
            viewModel?.forceLoadAll = forceLoadAll
            // First run: both flags are false, so the configuration check runs, and its observer
            // then loads the persona itself. If only the persona is missing, the last
            // shouldUpdateConfig is passed, or false if there is none. If both are loaded, the
            // current persona is handled again.
            when {
                !mSplashState.configUpdateLoaded -> viewModel?.checkForConfigurationUpdate()
                !mSplashState.personaLoaded -> viewModel?.loadPersonaAndRelease(viewModel?.configurationUpdate?.value?.shouldUpdateConfig ?: false)
                else -> {
                    checkPersonaUpdateAndStartActivityLoadFlow(viewModel?.loadedPersona?.value)
                }
            }
        }
    }

    private fun checkConfigurationUpdate(update: ConfigurationUpdateData) {
        // The flag is set before the branch, so a forced app update still counts as loaded. The
        // update dialog path stops here and never loads a persona.
        mSplashState.configUpdateLoaded = true
        if (update.shouldForceAppUpdate) {
            PackageUtils.showUpdateDialog(this)
        } else {
            HiveMind.fetchAndUpdateRulesTags()
            viewModel?.loadPersonaAndRelease(update.shouldUpdateConfig)
        }
    }

    private fun checkPersonaUpdateAndStartActivityLoadFlow(persona: Persona?) {
        // The flag is marked even for null, so a later loadData reaches the final branch. A null
        // persona starts nothing.
        mSplashState.personaLoaded = true
        if (persona == null) {
            return
        }
        if (!persona.isEmpty()) {
            loadAdditionalSDKS()
        } else {
            // Setting force_reload_bad_data makes the next skipToLoadData compute
            // shouldForceReload as true.
            PreferenceUtil.put("force_reload_bad_data", true)
            FirebaseCrashlytics.getInstance()
                .recordException(ApolloGraphQLException("Persona Failed To Load"))
            viewModel?.startRecoveryActivity(this)
        }
    }

    private fun loadAdditionalSDKS() {
        // The callback starts the initial activity on the UI thread whatever the success value is.
        AllianceApp.initializeSdkWithCallback(
            AllianceApp.getAsyncActivityInitializers("tmignite"),
            InitContainer(
                this,
                object : InitializationCallbacks {
                    override fun onInitializationComplete(success: Boolean) {
                        this@SplashComposeActivity.runOnUiThread {
                            Timber.i("RNPersonalizationModule - SplashComposeActivity - onInitializationComplete")
                            viewModel?.startInitialActivity(
                                this@SplashComposeActivity,
                                intent.extras
                            )
                        }
                    }
                }
            )
        )
    }

    private fun skipToLoadData(force: Boolean = false) {
        // A one-shot flag: it is read and then cleared, so it triggers only one reload. A true
        // force from the caller also counts.
        val reLoadAllLanguageData =
            PreferenceUtil.getBoolean("force_reload_language_data", false) || force
        if (reLoadAllLanguageData) {
            PreferenceUtil.put("force_reload_language_data", false)
        }

        // Firestore initializes once per activity instance. firestoreLoaded stores the success
        // result, so a failed initialization leaves it false and the next call retries.
        if (!mSplashState.firestoreLoaded) {
            FirebaseFirestoreProvider.getProvider().initializeFirestore { success ->
                mSplashState.firestoreLoaded = success
                UserProvider.updateUserModelIfRequired()
                AppPropertiesHelper.updateStaticAppProperties()
                AppPropertiesHelper.updateLastOpened()

                CoreModule.runSecondaryStartComponents(applicationContext)
                // Initialize remaining sync SDKs if not already done
                AllianceApp.initSecondarySplashProvidersIfNeeded(applicationContext)

                FirebaseRemoteConfigProvider.fetchAndUpdateRemoteConfig()
                // The preference default is force. With the preference unset, force false, the
                // version unchanged and no language reload, the result is false. Setting any one
                // of them makes it true.
                val shouldForceReload =
                    PreferenceUtil.getBoolean("force_reload_bad_data", force)
                        || mHasVersionUpdated
                        || reLoadAllLanguageData
                loadData(shouldForceReload)
            }
        } else {
            // Same computation as above when Firestore is already loaded, which skips the
            // secondary startup work.
            val shouldForceReload =
                PreferenceUtil.getBoolean("force_reload_bad_data", force)
                    || mHasVersionUpdated
                    || reLoadAllLanguageData
            loadData(shouldForceReload)
        }
    }

    /**
     * Centers both images in a full-screen Box. The foreground is drawn over the background
     * because it is emitted later.
     */
    @Composable
    fun SplashLayers() {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            BackgroundImage()
            ForegroundImage()
        }
    }

    @Composable
    fun BackgroundImage() {
        // Scaled to fill the height while keeping its aspect ratio, with the width wrapping the
        // scaled image and centered.
        Image(
            painter = painterResource(id = R.drawable.splash_bg),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight(),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight,
        )
    }

    @Composable
    fun ForegroundImage() {
        // Crop scales the image to cover its bounds and centers it, cutting off any overflow.
        Image(
            painter = painterResource(id = R.drawable.splash_fg),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }

    /**
     * Preview for the Compose tooling only. It renders the same layered images.
     */
    @Preview
    @Composable
    fun SplashLayersPreview() {
        SplashLayers()
    }

}
