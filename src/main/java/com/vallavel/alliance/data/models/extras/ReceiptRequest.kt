package com.vallavel.alliance.data.models.extras

/**
 * A store purchase sent to the sign-in service for validation.
 */
data class ReceiptRequest(
    val productId: String? = null,
    val purchaseToken: String? = null,
    val orderId: String? = null,
    val packageName: String? = null
)
