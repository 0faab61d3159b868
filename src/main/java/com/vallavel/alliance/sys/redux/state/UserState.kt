package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

/**
 * Sign-in state and the user properties last reported by a sign-in helper.
 */
data class UserState(
    val loggedIn: Boolean = false,
    val loginProvider: String? = null,
    val userProperties: Map<String, Any?> = emptyMap(),
) : StateType
