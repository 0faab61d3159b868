package com.vallavel.alliance.data.models.extras

data class OfferData(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val price: String? = null,
    val productId: String? = null
)
