/*
 * Wraps a nullable SSOUser with a success flag and message; data has no default, so callers must
 * pass it.
 */
package com.vallavel.alliance.data.models.extras

data class UserResponse(
    val success: Boolean = false,
    val data: SSOUser?,
    val message: String? = ""
)
