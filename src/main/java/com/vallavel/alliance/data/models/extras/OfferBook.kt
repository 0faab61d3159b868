/*
 * Holds a success flag, a nullable OfferData list that callers must pass, and a message that
 * defaults to empty.
 */
package com.vallavel.alliance.data.models.extras

data class OfferBook(
    val success: Boolean = false,
    val data : List<OfferData>?,
    val message : String? = ""
)
