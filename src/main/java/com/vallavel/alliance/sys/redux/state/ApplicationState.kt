package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

/**
 * The application's lifecycle as the process lifecycle observer reports it, plus the launch count
 * the start finished with.
 */
data class ApplicationState(
    val launchCount: Int = 0,
    val launchFinished: Boolean = false,
    val lifecycleEvent: String? = null,
) : StateType
