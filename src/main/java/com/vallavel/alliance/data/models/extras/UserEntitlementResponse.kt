/*
 * Wraps a nullable UserEntitlement with a success flag and message; the defaults give an empty
 * entitlement.
 */
package com.vallavel.alliance.data.models.extras

data class UserEntitlementResponse(
    val success: Boolean = false,
    val data: UserEntitlement? = UserEntitlement(),
    val message: String? = "",
)
