package com.vallavel.alliance.data.models.extras

data class SSOUser(
    val id: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)
