package com.vallavel.alliance.data.models.extras

data class ReceiptData(
    val entitlements: List<String> = listOf(),
    val expiresAt: String? = null
)
