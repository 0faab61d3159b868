/*
 * Wraps receipt data with a success flag and optional message; every field has a default.
 */
package com.vallavel.alliance.data.models.extras

data class ReceiptResponse(
    val success: Boolean = false,
    val data: ReceiptData = ReceiptData(),
    val message: String? = null,
)
