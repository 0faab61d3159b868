package com.vallavel.alliance.ui.fragments.webview.util

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.EventTrackingAction
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.ui.fragments.webview.topicdata.TrackPartnerEventTopicData
import com.vallavel.alliance.ui.views.nativebridge.NativeBridgeWebView
import timber.log.Timber

/**
 * Analytics for pages shown in the app: the bridge topics a page uses to report its own screens
 * and events, and the screen view of a model-backed Alliance web view.
 */
object WebViewUtil {
    const val TRACK_SCREEN_TOPIC = "trackScreen"
    const val TRACK_EVENT_TOPIC = "trackEvent"

    /**
     * A page's `trackScreen` {screen_name} becomes a screen view and its `trackEvent`
     * {event_name, parameters} an analytics event.
     */
    @JvmStatic
    fun addTrackingHandlers(webView: NativeBridgeWebView?) {
        webView?.addTopicHandler(TRACK_SCREEN_TOPIC) { data ->
            val screenName = data.optString("screen_name")
            if (screenName.isNotEmpty()) {
                CoreModule.mainStore.dispatchMainThread(ScreenViewedAnalyticsAction(screenName, null))
            }
        }
        webView?.addTopicHandler(TRACK_EVENT_TOPIC) { data ->
            val eventName = data.optString("event_name")
            if (eventName.isNotEmpty()) {
                val parameters = data.optJSONObject("parameters")?.let { params ->
                    params.keys().asSequence().associateWith { params.get(it) }
                }
                CoreModule.mainStore.dispatchMainThread(EventTrackingAction(eventName, null, parameters))
            }
        }
    }

    /**
     * Hands each partner event the page asks for to [handler].
     */
    @JvmStatic
    fun addTrackingPartnerEventHandler(
        webView: NativeBridgeWebView?,
        handler: (TrackPartnerEventTopicData.In) -> Unit
    ) {
        webView?.addTopicHandler(TrackPartnerEventTopicData.TOPIC) { data ->
            TrackPartnerEventTopicData.In.from(data)?.let(handler)
                ?: Timber.w("trackPartnerEvent without an event name")
        }
    }

    /**
     * The screen view of a model-backed page, once its model has loaded: named after the content
     * item's analytics title, else the component's tracking name.
     */
    @JvmStatic
    fun trackAllianceWebView(component: Component?, content: IContent?) {
        val screenName = content?.analyticsTitle ?: component?.trackingName ?: return
        CoreModule.mainStore.dispatchMainThread(ScreenViewedAnalyticsAction(screenName, component))
    }
}
