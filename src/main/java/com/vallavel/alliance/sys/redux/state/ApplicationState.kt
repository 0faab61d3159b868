package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

/**
 * The launch count the start finished with.
 */
data class ApplicationState(
    val launchCount: Int = 0,
    val launchFinished: Boolean = false,
) : StateType
