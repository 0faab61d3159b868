package com.vallavel.alliance.sys.user

/**
 * Profile of the signed-in user as a sign-in service reports it.
 */
data class UserInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val currency: String? = null,
    val locale: String? = null
)
