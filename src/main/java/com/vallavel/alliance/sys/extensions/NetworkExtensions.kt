/*
 * Runs a suspending block, retrying with exponentially growing delays and swallowing only
 * IOException until the final attempt.
 */
package com.vallavel.alliance.sys.extensions

import java.io.IOException

import kotlinx.coroutines.delay

import timber.log.Timber

suspend fun <T> exponentialRetry(
    times: Int = Int.MAX_VALUE,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T
): T {
    var currentDelay = initialDelay
    // With times = 3 and the defaults, it tries, waits 100ms, tries, waits 200ms, then makes a
    // final unguarded try whose exception propagates.
    repeat(times - 1) {
        try {
            return block()
        } catch (e: IOException) {
            Timber.v("IO Exception with Exponential Retry")
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong()
            .coerceAtMost(maxDelay)
    }
    return block()
}
