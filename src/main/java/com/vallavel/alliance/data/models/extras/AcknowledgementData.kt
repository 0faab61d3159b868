package com.vallavel.alliance.data.models.extras

data class AcknowledgementData(
    val acknowledged: Boolean = false,
    val purchaseToken: String? = null
)
