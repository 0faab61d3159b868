/*
 * Holds a list of active offer ids, defaulting to an empty list.
 */
package com.vallavel.alliance.data.models.extras

data class UserEntitlement(
    val activeOfferIds: List<String> = emptyList(),
)
