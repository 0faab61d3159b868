/*
 * Connects the app to a backend personalization service and to a personalization provider, and
 * gates location use on a privacy consent flag. init builds a Retrofit client against the
 * configured endpoint and registers a privacy observer. Each status the observer receives sets
 * mUserDataCollectionAllowed, which then either clears the stored in-venue location fields or
 * starts a location lookup. getHivemindInVenue checks that flag on a background coroutine and
 * posts its HiveMindResult to the main thread. getRulesTags asks the provider for rule tags, waits
 * at most 200 ms and decodes the JSON into PersonalizationTag values.
 */
package com.vallavel.alliance.sys.hivemind

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.admin.PersonalizationTag
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.privacy.interfaces.PrivacySettingObserver
import com.vallavel.alliance.sys.privacy.models.PrivacySetting
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.IReactNativeProvider
import com.vallavel.alliance.sys.rn.RNPersonalizationCallback
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.GeocodeUtil
import com.facebook.react.bridge.ReadableMap
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.rekotlin.Middleware
import org.rekotlin.StateType
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import kotlin.jvm.JvmStatic

object HiveMind {
    /**
     * JSON for an empty array; it is used whenever the provider fails, times out or returns no
     * data, so decoding still succeeds and yields an empty list.
     */
    private const val RULE_TAG_DEFAULT: String = "[]"

    private var mReactProvider: IReactNativeProvider? = null

    /**
     * Caches the provider once found; a lookup that yields null or a different type leaves the
     * cache null, so the next call looks it up again.
     */
    internal fun getPersonalizationProvider(): IReactNativeProvider? {
        if (mReactProvider == null) {
            mReactProvider = ProviderManager.getSdkProvider("react_native") as? IReactNativeProvider
        }
        return mReactProvider
    }

    /**
     * Set only by init; getOrCreateApi checks isInitialized before reading it, so its callers
     * never read this field uninitialized.
     */
    private lateinit var hiveMindApi: HiveMindApi

    /**
     * Holds the core module's context from the moment the object is created, and is replaced by
     * the application context once init runs.
     */
    private var mAppContext: Context = CoreModule.appContext
    private var mEndpoint: String = ""
    private var mAppReleaseId: String = ""
    /**
     * Empty until init runs, then the endpoint followed by /getTags; for an endpoint value E this
     * becomes E/getTags.
     */
    internal var mTagsUrl: String = ""

    /**
     * Starts false, so in-venue lookups and requests are refused until the privacy observer
     * reports a status other than DECLINE.
     */
    internal var mUserDataCollectionAllowed: Boolean = false

    private val mPrivacySettingObserver = object : PrivacySettingObserver {
        private val ENABLED: String = "enabled"
        private val DISABLED: String = "disabled"

        override fun onPrivacySettingChanged(status: Int) {
            Timber.d("OneTrust-FanReachTargeting onPrivacySettingChanged $status")
            updateSDKConsent(status)
        }

        override fun getCurrentSDKPrivacyStatus(): String {
            // Reports the consent flag back to the privacy utility as one of two fixed strings.
            return if (mUserDataCollectionAllowed) {
                ENABLED
            } else {
                DISABLED
            }
        }

        // The initial status takes the same path as later changes, so consent known at
        // registration at once either clears location fields or starts a lookup.
        override fun onInitialPrivacySetting(status: Int) {
            Timber.d("OneTrust-FanReachTargeting onInitialPrivacySetting $status")
            updateSDKConsent(status)
        }
    }

    private fun registerForOneTrust() {
        AlliancePrivacyUtil.registerObserverForPrivacyGUIDUpdates("fanreach_targeting", mPrivacySettingObserver)
    }

    private fun updateSDKConsent(status: Int) {
        // Only DECLINE revokes consent; any other status enables collection and immediately
        // refreshes the in-venue state.
        if (status == PrivacySetting.DECLINE) {
            // A status of DECLINE means consent has been denied
            mUserDataCollectionAllowed = false
            // Stores in_venue false with null country, state and city, so no location data stays
            // stored after consent is revoked.
            clearLocationFields()
        } else {
            mUserDataCollectionAllowed = true
            // Runs only after the flag is set to true, because fetchAndUpdateInVenue checks it and
            // would otherwise only log that the fetch was blocked.
            fetchAndUpdateInVenue()
        }
    }

    private fun clearLocationFields() {
        UserPropertiesHelper.updateInVenue(false, null, null, null)
        LogStash.v(
            "Firebase inVenue location fields cleared due to OneTrust consent settings",
            "HiveMind.kt",
            "updateSDKConsent",
            "hivemind",
            "Updating SDK Consent Status to REVOKED",
            "hivemind"
        )
    }

    /**
     * Initializes the HiveMind API client and registers for OneTrust consent updates.
     */
    @JvmStatic
    fun init(context: Context) {
        mAppContext = context.applicationContext
        // The endpoint string is also the Retrofit base URL, so relative paths such as the
        // in-venue path are resolved against it.
        mEndpoint = context.applicationContext.getString(R.string.HIVEMIND_API_ENDPOINT)
        mTagsUrl = "$mEndpoint/getTags"
        mAppReleaseId = context.applicationContext.getString(R.string.ALLIANCE_RELEASE_ID)

        // NetworkResponseAdapterFactory makes calls return NetworkResponse Success or Error values
        // instead of throwing, which getHivemindInVenue matches on; Gson converts the request and
        // response bodies.
        hiveMindApi =
            Retrofit.Builder()
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(NetworkClientFactory.getRestHttpClientWithUserAgentHeader(mAppContext))
                .baseUrl(mEndpoint)
                .build()
                .create(HiveMindApi::class.java)

        registerForOneTrust()
    }

    internal fun getOrCreateApi(): HiveMindApi {
        // If init was never called, it runs here with the core module's context, which also
        // registers the privacy observer.
        if (!::hiveMindApi.isInitialized) {
            init(CoreModule.appContext)
        }
        return hiveMindApi
    }

    /**
     * Fetches the HiveMind tags for the current app user.
     */
    fun fetchAndUpdateHivemindTags() {
        getHivemindTags(callback = hivemindTagsCallback)
    }

    /**
     * Fetches the rule tags from the personalization engine and stores them on the UserProvider.
     */
    fun fetchAndUpdateRulesTags() {
        // The callback runs on the IO coroutine that getRulesTags launches, and it gets an empty
        // list on any failure, so rulesTags can be overwritten with an empty list.
        getRulesTags { listOfRuleTagsAndTitles ->
            UserProvider.rulesTags = listOfRuleTagsAndTitles
            Timber.i("RNRTPersonalization: Updated rules tags with $listOfRuleTagsAndTitles")
        }
    }

    /**
     * Updates whether the app user is currently in venue, based on the device location.
     * Blocked while user data collection is not allowed.
     */
    fun fetchAndUpdateInVenue() {
        // Returns without logging before the core module is ready, since the lookup below uses its
        // app context.
        if (!CoreModule.isInitialized()) return
        if (mUserDataCollectionAllowed) {
            // The result goes to inVenueLocationCallback; this method returns before the location
            // lookup completes.
            GeocodeUtil.getLocation(context = CoreModule.appContext, handler = inVenueLocationCallback)
        } else {
            LogStash.v(
                "Hivemind getIsInVenue blocked due to OneTrust consent settings",
                "HiveMind.kt",
                "fetchAndUpdateInVenue",
                "hivemind",
                "Fetching In Venue Blocked",
                "hivemind"
            )
        }
    }

    fun getHivemindTags(callback: (result: HiveMindResult) -> Unit) {
        // The user is built on the calling thread before the coroutine starts, so the request uses
        // the user state at the time of the call.
        val user = UserProvider.createAppUser()
        CoroutineScope(Dispatchers.IO).launch { fetchHivemindTags(user, callback) }
    }

    private fun getRulesTags(callback: (listOfRuleTagsAndTitles: List<PersonalizationTag>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val listOfRuleTagsAndTitles = try {
                // If the provider does not answer within 200 ms, withTimeout throws
                // TimeoutCancellationException and the catch below substitutes the empty array;
                // this also covers a null provider, where the continuation is never resumed.
                withTimeout(timeMillis = 200) {
                    suspendCancellableCoroutine { continuation ->
                        getPersonalizationProvider()?.callPersonalizationEngine(
                            functionName = "evaluateRuleTagsAndTitles",
                            params = getPersonalizationProvider()?.getMap() ?: emptyMap(),
                            callback = object : RNPersonalizationCallback {
                                override fun onResult(map: ReadableMap) {
                                    val success = map.getBoolean("success")
                                    if (success) {
                                        Timber.i("RNRTPersonalization: SUCCESS")
                                        // Only a map with success set to true reads data, and a
                                        // null data string still falls back to the empty array.
                                        val tagArray = map.getString("data") ?: RULE_TAG_DEFAULT
                                        // The empty cancellation handler means a resume that
                                        // arrives after the timeout has cancelled the continuation
                                        // is dropped.
                                        continuation.resume(tagArray) { _: Throwable -> }
                                    } else {
                                        Timber.i("RNRTPersonalization: Failed to get rule tags")
                                        continuation.resume(RULE_TAG_DEFAULT) { _: Throwable -> }
                                    }
                                }
                            }
                        )
                    }
                }
            } catch (e: TimeoutCancellationException) {
                RULE_TAG_DEFAULT
            }

            // Malformed JSON, or JSON that is not a list of PersonalizationTag, gives an empty
            // list instead of an exception; for example "{}" fails to decode and becomes [].
            val decodedRuleTagsAndTitles: List<PersonalizationTag> = try {
                Json.decodeFromString<List<PersonalizationTag>>(listOfRuleTagsAndTitles)
            } catch (e: Exception) {
                listOf()
            }
            callback(decodedRuleTagsAndTitles)
        }
    }

    /**
     * Asks the backend whether the app user is currently in venue for the current persona.
     *
     * Does nothing when there is no current persona. Reports a failed result when user data
     * collection is not allowed.
     */
    fun getHivemindInVenue(latitude: Double? = null, longitude: Double? = null, callback: (result: HiveMindResult) -> Unit) {
        // Returns without calling the callback when there is no current persona, so in that case
        // the caller gets no result at all.
        if (AppPersonaProvider.currentPersona.isEmpty()) return

        var path: String = "/isInVenue/${AppPersonaProvider.currentPersona.lookupKey}"
        // Example: lookup key abc in a debug build gives the path /isInVenue/abc?debug=true.
        if (DebugUtil.isDebug()) path += "?debug=true"

        try {
            CoroutineScope(Dispatchers.IO).launch {
                // The flag is read when the coroutine runs, not when the method is called, and the
                // refusal is still posted to the main thread like the other results.
                if (!mUserDataCollectionAllowed) {
                    Handler(Looper.getMainLooper()).post {
                        callback(HiveMindResult(success = false, method = HiveMindMethod.IN_VENUE, result = "User data collection is disabled"))
                    }
                    return@launch
                }
                val response = getOrCreateApi().getInVenue(path, InVenueRequest(latitude, longitude))
                when (response) {
                    is NetworkResponse.Success -> {
                        // Every outcome is posted to the main looper, so the callback runs on the
                        // main thread even though the request runs on the IO dispatcher.
                        Handler(Looper.getMainLooper()).post {
                            callback(HiveMindResult(success = true, method =  HiveMindMethod.IN_VENUE, result = response.body))
                        }
                    }
                    is NetworkResponse.Error -> {
                        Handler(Looper.getMainLooper()).post {
                            // The error body is turned into a string, so the result holds text,
                            // "null" when there is no body, rather than an InVenueResponse.
                            callback(HiveMindResult(success = false, method =  HiveMindMethod.IN_VENUE, result = response.body.toString()))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.v("Error loading hivemind in venue with error: ${e.message}.")
            callback(HiveMindResult(success = false, method = HiveMindMethod.IN_VENUE, result = e.message))
        }
    }

    internal fun updateFirebaseTagsFromRemoteConfig(flags: Map<String, FirebaseRemoteConfigValue>) {
        // Keeps only keys that start with fb and whose value reads as true; for example
        // fbPromo=true, fbOld=false and other=true give [fbPromo], and a value that asBoolean
        // rejects with IllegalArgumentException is skipped.
        val firebaseTagKeys = flags.keys
            .mapNotNull { key -> key.takeIf { it.startsWith("fb") } }
            .mapNotNull { key ->
                try {
                    key.takeIf { flags[key]?.asBoolean() == true }
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        Timber.i("Firebase Tags from Remote Config $firebaseTagKeys")
        AppPropertiesHelper.updateFirebaseTags(firebaseTagKeys)
    }

    enum class HiveMindMethod {
        USER_TAGS,
        IN_VENUE,
        FIREBASE_TAGS,
        CONFIGURATION_UPDATE
    }

    /**
     * result is untyped: for IN_VENUE it is the response body on success and a message string on
     * failure, so consumers cast it, as InVenueResultHandler does.
     */
    data class HiveMindResult(
        val success: Boolean = false,
        val method: HiveMindMethod,
        val result: Any?,
    )

    // Redux Middleware
    fun <State : StateType> createHivemindMiddleware(): Middleware<State> = hivemindMiddleware

    fun registerHivemindDebugScreen() {
        // The hasDeepLinkable check means the debug screen is registered once; later calls see the
        // existing key and do nothing.
        if (!ProviderManager.hasDeepLinkable("hivemind-debug")) {
            ProviderManager.registerDeepLinkable("hivemind-debug", HivemindDebugDeepLinkable())
        }
    }
}
