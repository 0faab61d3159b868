/*
 * Extension that gives a Retrofit response's request URL, or an empty string if reading it throws.
 */
package com.vallavel.alliance.data.extensions

import retrofit2.Response

fun <T> Response<T>.getUrl(): String {
    return try {
        raw().request.url.toUri().toString()
    } catch (e: Exception) {
        ""
    }
}
