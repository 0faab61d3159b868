/*
 * Resolves an incoming link through a remote service and acts on the answer. loadFancatchJSON
 * turns the link into a request URL, points the Retrofit API at that URL's host and sends the
 * request on the IO dispatcher. A successful reply is logged. Its UTM values are passed to
 * Firebase Analytics, its analytics object is fired as a tracking action, and its deeplink is
 * parsed and launched from the given activity. Any failed or missing reply is only logged. The api
 * field is shared state, set by init, and init must run before a request.
 */
package com.vallavel.alliance.sys.fancatch

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.appendJsonToUri
import com.vallavel.alliance.sys.extensions.filterValuesNotNull
import com.vallavel.alliance.sys.fancatch.data.FanCatchAnalytics
import com.vallavel.alliance.sys.fancatch.data.FanCatchApi
import com.vallavel.alliance.sys.fancatch.data.FanCatchError
import com.vallavel.alliance.sys.fancatch.data.FanCatchUtm
import com.vallavel.alliance.sys.fancatch.data.FancatchResponseData
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.analytics.FirebaseAnalyticsProvider
import com.vallavel.alliance.sys.providers.analytics.FirebaseUTMModel
import com.vallavel.alliance.sys.providers.interfaces.Trackable
import com.vallavel.alliance.sys.redux.actions.FanCatchTrackingAction
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A single instance per process, so fanCatchApi is shared, and each loadFancatchJSON call
 * reassigns it before its own request.
 */
object FanCatchProvider {

    /**
     * Stays null until init runs; each later init replaces it.
     */
    private var fanCatchApi: FanCatchApi? = null
    private var mAppContext: Context? = null
    /**
     * Initializes the API
     */
    @JvmStatic
    fun init(context: Context, baseHost: String) {
        // Set the retrofit Adapter
        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .client(NetworkClientFactory.getFancatchHttpClient(context.applicationContext))
            .baseUrl(baseHost)
            .build()
        // Overwrites any API built by an earlier call, so the newest base host wins.
        fanCatchApi = retrofit.create(FanCatchApi::class.java)
    }

    /**
     * An anonymous Trackable that overrides nothing; it exists only so fireTracking can be called
     * from this object.
     */
    private val fancatchTrackable = object: Trackable {}

    /**
     * Appends JSON to the URI so it is recognized by the FanCatch service, then requests it.
     *
     * On success the returned tracking data is handled and the returned deeplink is launched;
     * otherwise the failure is logged.
     */
    fun loadFancatchJSON(activity: Activity, uri: Uri, service: String, tag: String) {
        // The request goes to this converted URL, not to the incoming uri.
        val fancatchURL = uri.appendJsonToUri()
        init(CoreModule.appContext, "https://${fancatchURL?.host}")
        // The request and every handler below, including the deeplink launch, run on the IO
        // dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            // If fanCatchApi is still null, this is null and falls to the else branch as an
            // unknown error.
            val linkAndPersonaResponse = fanCatchApi?.getFanCatchResponse(fancatchURL.toString())

            // ServerError and Error carry the same fields and go to the same handler; else covers
            // null and any other response type.
            when (linkAndPersonaResponse) {
                is NetworkResponse.Success -> handleSuccessfulFanCatchResponse(activity, linkAndPersonaResponse.body, service, tag)
                is NetworkResponse.ServerError -> handleFailedFanCatchResponse(fancatchURL, linkAndPersonaResponse.body, linkAndPersonaResponse.error, service, tag)
                is NetworkResponse.Error -> handleFailedFanCatchResponse(fancatchURL, linkAndPersonaResponse.body, linkAndPersonaResponse.error, service, tag)
                else -> handleFailedFanCatchResponse(fancatchURL, exception = Exception("There was an unknown error"), service = service, tag = tag)
            }
        }
    }

    /**
     * Handles if FanCatch couldn't resolve the deeplink
     */
    private fun handleFailedFanCatchResponse(uri: Uri?, error: FanCatchError? = null, exception: Throwable? = null, service: String, tag: String) {
        // Failure ends here: it is logged with the error body's message and the request URL, and
        // nothing is retried or launched.
        LogStash.e(
            "Error finding $service Link",
            "FanCatchProvider.kt",
            "handleFailedFanCatchResponse",
            service,
            "Error Finding $service Link",
            tag,
            throwable = exception,
            extraData = mapOf(
                "error" to error?.message,
                "action" to "moving on",
                "fancatch_link" to uri?.toString()
            )
        )
    }

    /**
     * Handles the UTMs and URI links from FanCatch
     */
    private fun handleSuccessfulFanCatchResponse(activity: Activity, responseBody: FancatchResponseData, service: String, tag: String) {
        // Logs the whole response through its toString before acting on it.
        LogStash.i(
            "Found $service Link",
            "FanCatchProvider.kt",
            "handleSuccessfulFanCatchResponse",
            service,
            "Found Link",
            tag,
            extraData = mapOf("response" to responseBody.toString())
        )
        // Tracking runs before the launch, so UTMs are set even if the deeplink later fails to
        // parse or launch.
        handleTracking(responseBody.utm, responseBody.analytics, service, tag)
        // appDeeplinkUrl may be null; parseAndLaunchUri handles that inside its try.
        parseAndLaunchUri(activity, responseBody.appDeeplinkUrl, service, tag)
    }

    /**
     * Handles the UTMs from the FanCatch call
     */
    private fun handleTracking(utm: FanCatchUtm?, analytics: FanCatchAnalytics?, service: String, tag: String) {
        // Handle UTMs
        LogStash.i(
            "Setting $service GA4 UTMs",
            "FanCatchProvider.kt",
            "handleTracking",
            "Google Analytics",
            "Setting GA4 UTMs",
            tag,
            extraData = mapOf(
                "utm_campaign" to (utm?.campaign ?: "not found"),
                "utm_source" to (utm?.source ?: "not found"),
                "utm_medium" to (utm?.medium ?: "not found"),
                "utm_content" to (utm?.content ?: "not found"),
                "utm_term" to (utm?.term ?: "not found")
            )
        )

        // When utm is null every field here is null; the "not found" placeholders above are used
        // only in the log.
        FirebaseAnalyticsProvider.setUTMs(
            FirebaseUTMModel(
                firebaseUtmSource = utm?.source,
                firebaseUtmCampaign = utm?.campaign,
                firebaseUtmMedium = utm?.medium,
                firebaseUtmContent = utm?.content,
                firebaseUtmTerm = utm?.term
            )
        )

        // Handle the analytics tracking object
        val trackingAction = FanCatchTrackingAction(
            key = analytics?.name,
            properties = analytics?.params?.filterValuesNotNull()
        )
        // The action's key and properties are null when the response had no analytics object.
        fancatchTrackable.fireTracking(trackingAction)
    }

    /**
     * Parses the returned deeplink and launches it
     */
    private fun parseAndLaunchUri(activity: Activity, url: String?, service: String, tag: String) {
        // Any exception from parsing or launching is caught and logged here, so it does not escape
        // the coroutine. A null url makes Uri.parse throw and ends up in this catch.
        try {
            // We have a valid App URI, so lets launch it.
            val uri = UriProvider.parseUri(Uri.parse(url))

            // Logs the route after UriProvider's rewrite, which may differ from the raw url.
            LogStash.i(
                "Redirecting user to deeplink",
                "FanCatchProvider.kt",
                "parseAndLaunchUri",
                service,
                "Redirecting User",
                tag,
                extraData = mapOf("deeplink_route" to uri.toString())
            )

            PackageUtils.safeLaunchUri(activity, uri)

        } catch (e: Exception) {
            // Logs the raw url, since the parsed uri may never have been created.
            LogStash.e(
                "Error launching $service Deeplink",
                "FanCatchProvider.kt",
                "parseAndLaunchUri",
                service,
                "Failed To Redirect User",
                tag,
                throwable = e,
                extraData = mapOf("deeplink_route" to url)
            )
        }
    }
}
