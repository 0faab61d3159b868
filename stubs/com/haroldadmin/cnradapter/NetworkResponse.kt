// Stand-in for NetworkResponseAdapter 5 (com.github.haroldadmin:NetworkResponseAdapter), which no
// registry here serves: the result type of a Retrofit call, with its success and error cases.
package com.haroldadmin.cnradapter

import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

/** The outcome of a call: a [Success] with the parsed body, or an [Error]. */
sealed interface NetworkResponse<S, E> {

    /** A 2xx response with its parsed [body]. */
    data class Success<S, E>(val body: S, val response: Response<*>) : NetworkResponse<S, E>

    /** Any failure: [body] is the parsed error body if the server sent one, [error] the cause. */
    sealed interface Error<S, E> : NetworkResponse<S, E> {
        val body: E?
        val error: Throwable?
    }

    /** A non-2xx response; [body] is its error body parsed as E, [error] the HTTP failure. */
    data class ServerError<S, E>(override val body: E?, val response: Response<*>?) : Error<S, E> {
        override val error: Throwable? = response?.let { HttpException(it) }
    }

    /** The request did not complete (no connection, timeout, cancelled, unreadable stream). */
    data class NetworkError<S, E>(override val error: IOException) : Error<S, E> {
        override val body: E? = null
    }

    /** Anything else: a body that could not be parsed, a missing body, an unexpected exception. */
    data class UnknownError<S, E>(override val error: Throwable, val response: Response<*>?) : Error<S, E> {
        override val body: E? = null
    }
}
