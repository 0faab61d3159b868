/*
 * Holds a user's state as flags for sign-in, notifications, location and being in a venue, plus an
 * os string that defaults to "android".
 */
package com.vallavel.alliance.sys.hivemind

data class AppUserAttributes(
    val loggedIn: Boolean = false,
    val notificationsOn: Boolean = false,
    val locationOn: Boolean = false,
    val inVenue: Boolean = false,
    val os: String = "android"
)
