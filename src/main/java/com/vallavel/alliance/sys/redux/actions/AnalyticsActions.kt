/*
 * Plain data actions, one per kind of analytics event, grouped under the AnalyticsAction marker;
 * most fields are nullable so a caller passes only what it knows.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import org.rekotlin.Action

/**
 * Analytics actions. Each becomes the main store's TrackingState (see AppStoreInstance), which the
 * analytics providers subscribe to.
 */
interface AnalyticsAction : Action

/**
 * Both fields default to null, so it can be dispatched with a tracking name, a component, both or
 * neither.
 */
data class ScreenViewedAnalyticsAction(
    val trackingName: String? = null,
    val component: Component? = null,
) : AnalyticsAction

/**
 * contentItem is typed Any?, so whoever reads it must check its type; type takes one of
 * TrackingContentType's lowercase values.
 */
data class ContentViewedAnalyticsAction(
    val contentGroupId: String?,
    val componentId: String?,
    val title: String?,
    val type: TrackingContentType?,
    val component: Component? = null,
    val contentItem: Any? = null,
    val trackingData1: String? = null,
    val trackingData2: String? = null,
) : AnalyticsAction

data class ItemClickedAnalyticsAction(
    val clickTrackingName: String,
    val clickTrackingLabels: String?,
) : AnalyticsAction

/**
 * Same nine fields as MarketingCardViewedAnalyticsAction; only the class tells a click from a
 * view.
 */
data class MarketingCardClickAnalyticsAction(
    val cardAnalyticsId: String?,
    val cardAnalyticsTitle: String?,
    val screenName: String?,
    val groupAnalyticsTitle: String?,
    val groupAnalyticsId: String?,
    val code: String?,
    val groupPosition: Int?,
    val cardOrder: Int?,
    val cardSize: String?,
) : AnalyticsAction

data class MarketingCardViewedAnalyticsAction(
    val cardAnalyticsId: String?,
    val cardAnalyticsTitle: String?,
    val screenName: String?,
    val groupAnalyticsTitle: String?,
    val groupAnalyticsId: String?,
    val code: String?,
    val groupPosition: Int?,
    val cardOrder: Int?,
    val cardSize: String?,
) : AnalyticsAction

data class NotificationOpenedAnalyticsAction(val body: String?) : AnalyticsAction

/**
 * enabled is the switch's new state and, unlike key and title, is never null.
 */
data class NotificationSwitchAction(
    val key: String?,
    val title: String?,
    val enabled: Boolean,
) : AnalyticsAction

data class PersonaSwitchAnalyticsAction(val lookupKey: String?) : AnalyticsAction

data class ShareAnalyticsAction(
    val componentName: String?,
    val title: String?,
    val contentId: String?,
    val contentType: TrackingContentType,
) : AnalyticsAction

/**
 * loginProvider is required; TicketmasterHelper sends it with "ticketmaster" when Ticketmaster
 * signs in without being the app's auth provider.
 */
data class UserLoggedInAnalyticsAction(val loginProvider: String) : AnalyticsAction

/** An event named by a partner mapping, e.g. from a web view or the ticketing screen. */
data class EventTrackingAction(
    val event: String?,
    val partnerTag: String?,
    val parameters: Map<String, Any?>?,
) : AnalyticsAction

/** The analytics event a FanCatch link returned. */
data class FanCatchTrackingAction(
    val key: String?,
    val properties: Map<String, Any>?,
) : AnalyticsAction
