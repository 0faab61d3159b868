/*
 * Builds the app's redux store and its root reducer. The store applies the middleware listed in
 * createMainStore around appReducer. appReducer hands each action to four sub-reducers, one per
 * part of AppState, and copies their results into a new AppState. A sub-reducer returns its input
 * unchanged for actions it does not handle, so an action alters only the parts it targets. The
 * file also holds RxJava's global error handler.
 */
package com.vallavel.alliance.sys.bootstrap

import com.vallavel.alliance.sys.hivemind.HiveMind
import com.vallavel.alliance.sys.redux.actions.AnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.EventTrackingAction
import com.vallavel.alliance.sys.redux.actions.FanCatchTrackingAction
import com.vallavel.alliance.sys.redux.actions.ItemClickedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardClickAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.NotificationOpenedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.NotificationSwitchAction
import com.vallavel.alliance.sys.redux.actions.PersonaSwitchAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ShareAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoadedMainDeeplink
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.sys.redux.actions.UserViewedContent
import com.vallavel.alliance.sys.redux.actions.UserViewedPhoto
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.ApplicationState
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.sys.redux.state.TrackingState
import com.vallavel.alliance.sys.redux.state.UserState
import com.vallavel.alliance.sys.redux.state.ViewState
import com.vallavel.alliance.sdks.firebasefirestore.FirebaseFirestoreProvider
import org.rekotlin.Action
import org.rekotlin.Store

/**
 * Builds the main store: the root reducer over AppState's sub-states, with HiveMind's middleware
 * and the Firestore user-document mirror.
 */
object AppStoreInstance {

    /**
     * Each call builds a new store, starting from a default AppState, with HiveMind's middleware
     * and the Firestore user-document middleware in that list order.
     */
    fun createMainStore(): Store<AppState> =
        Store(
            reducer = ::appReducer,
            state = AppState(),
            middleware = listOf(HiveMind.createHivemindMiddleware(), FirebaseFirestoreProvider.firestoreUserMiddleware),
        )

    internal fun appReducer(action: Action, state: AppState?): AppState {
        // A null state starts from defaults, so the reducer never fails on null. A null viewState
        // is also replaced by a default before viewReducer runs, while userState may stay null and
        // passes through as null until a user action arrives.
        val current = state ?: AppState()
        return current.copy(
            applicationState = applicationReducer(action, current.applicationState),
            userState = userReducer(action, current.userState),
            viewState = viewReducer(action, current.viewState ?: ViewState()),
            trackingState = trackingReducer(action, current.trackingState),
        )
    }

    /**
     * Only ApplicationLaunchFinished changes this part: it stores the action's launch count and
     * marks the launch finished. Any other action returns the same object.
     */
    private fun applicationReducer(action: Action, state: ApplicationState): ApplicationState =
        when (action) {
            is ApplicationLaunchFinished -> state.copy(launchCount = action.launchCount, launchFinished = true)
            else -> state
        }

    /**
     * Login, logout and property updates build a default UserState when there is none yet, so the
     * first of these actions creates it. Logout also clears the login provider. Other actions
     * leave the state as it is, null included.
     */
    private fun userReducer(action: Action, state: UserState?): UserState? =
        when (action) {
            is UserLoggedIn -> (state ?: UserState()).copy(loggedIn = true, loginProvider = action.loginProvider)
            is UserLoggedOut -> (state ?: UserState()).copy(loggedIn = false, loginProvider = null)
            is UserPropertiesUpdated -> (state ?: UserState()).copy(userProperties = action.userProperties)
            else -> state
        }

    /**
     * Each action replaces only its own field. For example, UserViewedPhoto sets currentPhotoItem
     * and keeps the current deeplink, component and content.
     */
    private fun viewReducer(action: Action, state: ViewState): ViewState =
        when (action) {
            is UserLoadedMainDeeplink -> state.copy(currentMainDeeplink = action.uri)
            is UserViewedComponent -> state.copy(currentComponent = action.component)
            is UserViewedContent -> state.copy(currentContentItem = action.content)
            is UserViewedPhoto -> state.copy(currentPhotoItem = action.photo)
            else -> state
        }

    /**
     * Each analytics action becomes a fresh TrackingState (event type, optional event name,
     * parameter map, optional component, sequence) instead of a copy of the old one, so no
     * parameter or component carries over from the previous event.
     */
    private fun trackingReducer(action: Action, state: TrackingState): TrackingState {
        // Non-analytics actions return the state unchanged and keep its sequence.
        if (action !is AnalyticsAction) return state
        // The sequence lets two identical events in a row still give states that differ, e.g.
        // sequence 4 becomes 5. An AnalyticsAction whose type is not matched below falls to the
        // else branch, returning the old state, so the sequence does not advance.
        val next = state.sequence + 1
        // Parameter maps may hold null values, e.g. a screen view without a component gives
        // component_key null. For EventTrackingAction, null parameters become an empty map and
        // partner_tag is added last, so it replaces any partner_tag already there: {a: 1} with tag
        // "x" gives {a: 1, partner_tag: "x"}. Click, card, notification, persona, share and login
        // events carry no component.
        return when (action) {
            is ScreenViewedAnalyticsAction -> TrackingState(
                TrackingEventType.SCREEN_VIEWED, null,
                mapOf("screen_name" to action.trackingName, "component_key" to action.component?.lookupKey),
                action.component, next
            )
            is ContentViewedAnalyticsAction -> TrackingState(
                TrackingEventType.CONTENT_VIEWED, null,
                mapOf(
                    "content_group_id" to action.contentGroupId, "component_id" to action.componentId,
                    "title" to action.title, "content_type" to action.type?.name,
                    "tracking_data_1" to action.trackingData1, "tracking_data_2" to action.trackingData2
                ),
                action.component, next
            )
            is ItemClickedAnalyticsAction -> TrackingState(
                TrackingEventType.ITEM_CLICKED, null,
                mapOf("click_tracking_name" to action.clickTrackingName, "click_tracking_labels" to action.clickTrackingLabels),
                null, next
            )
            is MarketingCardClickAnalyticsAction -> TrackingState(
                TrackingEventType.MARKETING_CARD_CLICKED, null,
                marketingCardParams(action.cardAnalyticsId, action.cardAnalyticsTitle, action.screenName,
                    action.groupAnalyticsTitle, action.groupAnalyticsId, action.code,
                    action.groupPosition, action.cardOrder, action.cardSize),
                null, next
            )
            is MarketingCardViewedAnalyticsAction -> TrackingState(
                TrackingEventType.MARKETING_CARD_VIEWED, null,
                marketingCardParams(action.cardAnalyticsId, action.cardAnalyticsTitle, action.screenName,
                    action.groupAnalyticsTitle, action.groupAnalyticsId, action.code,
                    action.groupPosition, action.cardOrder, action.cardSize),
                null, next
            )
            is NotificationOpenedAnalyticsAction -> TrackingState(
                TrackingEventType.NOTIFICATION_OPENED, null, mapOf("body" to action.body), null, next
            )
            is NotificationSwitchAction -> TrackingState(
                TrackingEventType.NOTIFICATION_SWITCHED, null,
                mapOf("key" to action.key, "title" to action.title, "enabled" to action.enabled), null, next
            )
            is PersonaSwitchAnalyticsAction -> TrackingState(
                TrackingEventType.PERSONA_SWITCHED, null, mapOf("persona" to action.lookupKey), null, next
            )
            is ShareAnalyticsAction -> TrackingState(
                TrackingEventType.SHARE, null,
                mapOf(
                    "component_name" to action.componentName, "title" to action.title,
                    "content_id" to action.contentId, "content_type" to action.contentType.name
                ),
                null, next
            )
            is UserLoggedInAnalyticsAction -> TrackingState(
                TrackingEventType.USER_LOGGED_IN, null, mapOf("method" to action.loginProvider), null, next
            )
            is EventTrackingAction -> TrackingState(
                TrackingEventType.EVENT, action.event,
                (action.parameters ?: emptyMap()) + ("partner_tag" to action.partnerTag), null, next
            )
            is FanCatchTrackingAction -> TrackingState(
                TrackingEventType.FANCATCH, action.key, action.properties ?: emptyMap(), null, next
            )
            else -> state
        }
    }

    /**
     * Both marketing card events share this key layout, so clicks and views send the same
     * parameter names. Null arguments stay as null values in the map.
     */
    private fun marketingCardParams(
        cardId: String?, cardTitle: String?, screenName: String?, groupTitle: String?,
        groupId: String?, code: String?, position: Int?, order: Int?, size: String?
    ): Map<String, Any?> = mapOf(
        "card_analytics_id" to cardId, "card_analytics_title" to cardTitle, "screen_name" to screenName,
        "group_analytics_title" to groupTitle, "group_analytics_id" to groupId, "code" to code,
        "group_position" to position, "card_order" to order, "card_size" to size
    )
}

/**
 * RxJava's global error handler: errors that no subscriber can take (undeliverable after dispose)
 * are logged instead of crashing the app.
 */
fun rxJavaErrorHandler(throwable: Throwable) {
    // UndeliverableException wraps the real error, so its cause is logged when present. Any other
    // throwable, or one without a cause, is logged itself.
    val cause = (throwable as? io.reactivex.exceptions.UndeliverableException)?.cause ?: throwable
    // Only a warning is logged and nothing is rethrown, so these errors do not end the process.
    timber.log.Timber.w(cause, "RxJava error with no subscriber to deliver to")
}
