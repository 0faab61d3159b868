package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

/**
 * The root state of the main store: one sub-state per concern. userState stays null until the
 * first user action, which is why readers fall back to a default UserState.
 */
data class AppState(
    val applicationState: ApplicationState = ApplicationState(),
    val userState: UserState? = null,
    val viewState: ViewState? = ViewState(),
    val trackingState: TrackingState = TrackingState(),
    val purchaseState: PurchaseState = PurchaseState(),
) : StateType
