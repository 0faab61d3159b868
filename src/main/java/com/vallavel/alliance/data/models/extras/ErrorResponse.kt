/*
 * Wraps an optional Errors payload with a success flag that defaults to false.
 */
package com.vallavel.alliance.data.models.extras

data class ErrorResponse(
    val success: Boolean = false,
    val error: Errors? = null
)
