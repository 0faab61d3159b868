package com.vallavel.alliance.data.models.extras

/**
 * The error body servers send with a failed response: {"code": n, "message": s}.
 */
data class RetrofitErrorBody(
    val code: Int = 0,
    val message: String? = null
)
