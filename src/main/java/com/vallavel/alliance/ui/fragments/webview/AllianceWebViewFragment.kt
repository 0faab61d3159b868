/*
 * Shows configured web content in a native-bridge WebView, optionally bound to a data model.
 * loadComponentForWebView reads the component configuration and sets the starting URL and a
 * lowercased model type. url() then fills placeholders in the URL in one of two ways: against the
 * current user and persona straight away, or, when a model type is set, against a model object
 * loaded in a coroutine. Both paths end in checkTransformsAndLoad, which may rewrite
 * identity-domain URLs before the base class loads them. Model-backed pages skip screen-view
 * tracking and are tracked after their model loads, and bridge events from the page are mapped to
 * analytics actions.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.util.ComponentUtil
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.containsAnyInList
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.UrlInterceptor
import com.vallavel.alliance.sys.providers.interfaces.Trackable
import com.vallavel.alliance.sys.redux.actions.EventTrackingAction
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedContent
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.fragments.webview.helpers.AllianceWebViewClient
import com.vallavel.alliance.ui.fragments.webview.topicdata.TrackPartnerEventTopicData
import com.vallavel.alliance.ui.fragments.webview.util.WebViewUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.vallavel.alliance.ui.views.nativebridge.NativeBridgeWebView
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber
import android.widget.Toast

open class AllianceWebViewFragment: BaseWebviewFragment(), Trackable {

    /**
     * Lowercased model_type from the component; when it is non-null, url() loads a model before
     * building the page URL, and trackViewed dispatches nothing.
     */
    protected var mModelType: String? = null
    /**
     * Holds the model loaded by url(); it stays null until that coroutine succeeds.
     */
    protected var mContentObject: IContent? = null
    protected var mMediaType: MediaType? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview_alliance
    }

    override fun handleArguments() {
        super.handleArguments()
        this.arguments?.getString("mediaType")?.let { mediaTypeKey ->
            mMediaType = MediaType.safeValueOf(mediaTypeKey)
            // An unrecognised key is treated as absent, so url() falls back to MediaType.article.
            if (mMediaType == MediaType.UNKNOWN__) {
                mMediaType = null
            }
        }
    }

    override fun setupExtras() {
        super.setupExtras()

        // If the WebView is not a NativeBridgeWebView, the cast yields null and the helpers
        // receive null.
        WebViewUtil.addTrackingHandlers(mWebView as? NativeBridgeWebView)

        WebViewUtil.addTrackingPartnerEventHandler(mWebView as? NativeBridgeWebView) { trackingEventData ->
            trackPartnerEvent(trackingEventData)
        }
    }


    override fun loadAdDetails(adConfigComponent: Component): Ad? {
        // Yields null when the component has no ad_unit_path or no ad slot can be derived from the
        // webview component; the id argument, if present, is passed as the ad model.
        return adConfigComponent.getStringConfiguration("ad_unit_path")?.let { unitPath ->
            var ad: Ad? = null
            val slotType = Ad.getAdSlotFromComponent(mWebviewComponent)

            if (slotType != null) {
                val model = this.arguments?.getString("id", null)
                ad = Ad.generateAd(
                    unitPath,
                    slotType,
                    mWebviewComponent?.trackingName,
                    model,
                    "ad_config.footer_ad_background"
                )
            }

            ad
        }
    }

    override fun addAdditionalQueryToUri(url: String): Uri {
        return addAdditionalQueryToUri(Uri.parse(url))
    }

    override fun addAdditionalQueryToUri(uri: Uri): Uri {
        var uri = uri

        // Provide lang value
        val ietfCode = LanguageProvider.getCurrentLanguage()
        // The language parameter is added before the user tags, and each step works on the Uri
        // returned by the previous one.
        uri = UriProvider.addLanguageCodeParam(uri, ietfCode)

        // add user tags param
        uri = UriProvider.addUserTagsParam(uri)

        return uri
    }

    override fun setupWebViewClient() {
        mWebView?.webViewClient = object : AllianceWebViewClient(
            forceOutOfApp = mForceClicksOutOfApp,
            showBrowserBar = mShouldShowNavigation,
            viewPager = mParentViewPager,
            hasUpNavigation = mHasUpButton
        ) {

            override fun onPageFinished(view: WebView?, url: String?) {
                // This override does not call super, so its only effect here is setting
                // hasLoadedInitialUrl.
                hasLoadedInitialUrl = true
            }
        }
    }

    override fun handleUrlLoad(url: String?) {
        // Sends every URL load through url(), so placeholder resolution and model loading apply to
        // it.
        url(url)
    }

    override fun url(url: String?) {
        val model = mModelType
        // launch always returns a Job and never null, so when a model type is set the block below
        // is skipped and only the coroutine runs. When the model type is null, || short-circuits
        // and the URL is resolved at once against user and persona.
        if (model == null || lifecycleScope.launch {
                val modelID = this@AllianceWebViewFragment.arguments?.getString("id", null)
                val mediaType = mMediaType ?: MediaType.article
                val personType = ComponentUtil.getPersonTypeFromComponent(mWebviewComponent)

                // entity_id defaults to an empty string, while the team and league codes may stay
                // null.
                val entityId = this@AllianceWebViewFragment.arguments?.getString("entity_id", null) ?: ""
                val teamCode = this@AllianceWebViewFragment.arguments?.getString("team_code", null)
                val leagueCode = this@AllianceWebViewFragment.arguments?.getString("league_code", null)

                val loadModelObject = DataProvider.loadModelObject(model, modelID, mediaType, personType, entityId, teamCode, leagueCode)
                if (loadModelObject != null) {
                    mContentObject = loadModelObject
                    val models = mutableMapOf(
                        "user" to UserProvider.user,
                        model.lowercase(Locale.ROOT) to loadModelObject
                    )
                    mInitialUrl = ReflectionUtil.resolveParametersInString(url, models)
                    checkTransformsAndLoad(mInitialUrl)

                    // Viewed-content and alliance tracking run only after a successful load, which
                    // is why trackViewed returns early for model-backed pages.
                    CoreModule.mainStore.dispatchMainThread(UserViewedContent(mContentObject))
                    WebViewUtil.trackAllianceWebView(mWebviewComponent, mContentObject)
                } else {
                    // On a failed load nothing is loaded and mInitialUrl keeps its earlier value;
                    // runOnUiThread keeps the toast on the UI thread whichever thread the
                    // coroutine is on.
                    activity?.runOnUiThread {
                        Toast.makeText(context, R.string.content_request_failed, Toast.LENGTH_LONG).show()
                    }
                }
            } == null) {
            val models = mutableMapOf(
                "user" to UserProvider.user,
                "persona" to AppPersonaProvider.currentPersona
            )
            mInitialUrl = ReflectionUtil.resolveParametersInString(url, models)
            checkTransformsAndLoad(mInitialUrl)
        }
    }

    override fun checkTransformsAndLoad(url: String?) {
        val adobeDomain = ResourceProvider.getString("ADOBE_IDENTITY_DOMAIN")
        // URLs on one of the configured (comma-separated) identity domains are rewritten first; the callback is posted to
        // the WebView so the load happens on its UI thread. A null or empty domain setting skips
        // the rewrite.
        if (!adobeDomain.isNullOrEmpty() && !url.isNullOrEmpty() && url.containsAnyInList(adobeDomain.split(","))) {
            UrlInterceptor.transform(url) { interceptedUrl ->
                mWebView?.post {
                    // super.url is the base class loader; it bypasses this class's url(), so the
                    // rewritten URL is neither resolved nor model-loaded a second time.
                    super.url(interceptedUrl)
                }
            }
        } else {
            // Uses the base loader for the same reason: calling this class's url() here would
            // start placeholder resolution over again.
            super.url(url)
        }
    }

    override fun loadComponentForWebView() {
        super.loadComponentForWebView()
        // Only a present model_type overwrites mModelType, and only a present webLink overwrites
        // mInitialUrl.
        mWebviewComponent?.getStringConfigurationOrNull("model_type")?.let {
            mModelType = it.lowercase(Locale.ROOT)
        }
        mWebviewComponent?.webLink?.let {
            mInitialUrl = it
        }
    }

    override fun trackViewed() {
        // Any of the three checks below ends tracking without setting mHasTracked; model-backed
        // pages are tracked from url() instead.
        if (mHasChildrenFragments) {
            return
        }

        if (mWebviewComponent?.trackingName == null) {
            return
        }

        if (!mModelType.isNullOrEmpty()) {
            return
        }

        CoreModule.mainStore.dispatchMainThread(ScreenViewedAnalyticsAction(
            trackingName = mWebviewComponent?.trackingName,
            component = mWebviewComponent
        ))


        // Set only after the screen-view action is dispatched; every early return above leaves it
        // unchanged.
        mHasTracked = true
    }

    private fun trackPartnerEvent(
        trackPartnerEventTopicData: TrackPartnerEventTopicData.In) {
        // Without a component there is no inbound_analytics_mapping or partner_tag to use, so the
        // event is dropped.
        if (mWebviewComponent == null) {
            Timber.d("trackPartnerEvent: component not set")
            return
        }

        Timber.d("trackPartnerEvent: bridge analytics event: ${trackPartnerEventTopicData.event_name}, partner: ${trackPartnerEventTopicData.partner_name}")
        val parameters = mWebviewComponent?.getJsonConfiguration("inbound_analytics_mapping")
       // evaluate maps the page's event name and parameters through the component's mapping; a
       // null result means no tracking is fired.
       val eventModel = evaluate(
            trackPartnerEventTopicData.event_name,
            trackPartnerEventTopicData.parameters,
            parameters
        )

        eventModel?.let { model ->
            fireTracking(EventTrackingAction(model.event, mWebviewComponent?.getStringConfiguration("partner_tag"), model.parameters))
        }
    }

    companion object {
        /**
         * Creates an instance of {@link AllianceWebViewFragment}
         *
         * @param args any required include url, container app information or any other
         * arguments necessary to successfully load an alliance webview
         *
         */
        @JvmStatic
        fun create(
            args: Bundle = bundleOf()
        ): AllianceWebViewFragment {
            // The args Bundle is attached as-is, so the id, mediaType, entity_id, team_code and
            // league_code keys read elsewhere in this class come only from the caller.
            val allianceWebViewFragment = AllianceWebViewFragment()
            allianceWebViewFragment.arguments = args
            return allianceWebViewFragment
        }
    }
}
