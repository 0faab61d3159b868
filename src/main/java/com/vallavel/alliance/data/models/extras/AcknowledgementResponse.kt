/*
 * Success flag, an info payload and an optional message; defaults mean failure.
 */
package com.vallavel.alliance.data.models.extras

data class AcknowledgementResponse(
    val success: Boolean = false,
    val info: AcknowledgementData = AcknowledgementData(),
    val message: String? = null
)
