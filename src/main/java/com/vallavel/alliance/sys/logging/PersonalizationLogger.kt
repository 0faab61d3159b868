/*
 * Adapts personalization logging onto LogStash with fixed service and context tag values. One log
 * overload parses a JSON string into a map and passes it to the map overload, which picks the
 * LogStash call from an android.util.Log priority. v, e and w are shortcuts that send no event and
 * no extra data.
 */
package com.vallavel.alliance.sys.logging

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object PersonalizationLogger {
    private const val SERVICE = "Personalization"
    private const val CONTEXTTAG = "Personalization"
    private val gson: Gson by lazy { Gson() }
    /**
     * The anonymous TypeToken subclass keeps the generic Map type that a plain class literal would
     * lose.
     */
    private val mapTypeToken: Type by lazy { object : TypeToken<Map<String, Any>>() {}.type }


    fun log(
        priority: Int,
        message: String,
        event: String? = null,
        file: String? = null,
        function: String? = null,
        throwable: Throwable? = null,
        mapData: String? = null
    ) {
        // Null or malformed JSON yields an empty map, so a bad payload still logs the message.
        // Gson reads untyped numbers as Double, so {"count":3} becomes count=3.0.
        val map = try {
            mapData?.let { gson.fromJson<Map<String, Any?>>(it, mapTypeToken) } ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
        // map is typed as a Map, so this resolves to the map overload below rather than back to
        // this one.
        log(priority, message, event, file, function, throwable, map)
    }

    fun log(
        priority: Int,
        message: String,
        event: String? = null,
        file: String? = null,
        function: String? = null,
        throwable: Throwable? = null,
        extraMap: Map<String, Any?> = emptyMap()
    ) {
        // Priorities outside VERBOSE to ERROR, such as Log.ASSERT, match no branch and log
        // nothing.
        when (priority) {
            // Arguments follow the order of LogzIoRemoteLogger.log's parameters after priority;
            // the two nulls sit in the componentLookupKey and componentId positions.
            Log.VERBOSE -> LogStash.v(
                message, file, function, SERVICE, event, CONTEXTTAG, null, null, throwable, extraMap
            )

            Log.DEBUG -> LogStash.d(
                message, file, function, SERVICE, event, CONTEXTTAG, null, null, throwable, extraMap
            )

            Log.INFO -> LogStash.i(
                message, file, function, SERVICE, event, CONTEXTTAG, null, null, throwable, extraMap
            )

            Log.WARN -> LogStash.w(
                message, file, function, SERVICE, event, CONTEXTTAG, null, null, throwable, extraMap
            )

            Log.ERROR -> LogStash.e(
                message, file, function, SERVICE, event, CONTEXTTAG, null, null, throwable, extraMap
            )
        }
    }

    fun v(
        message: String,
        file: String? = null,
        function: String? = null,
        throwable: Throwable? = null
    ) {
        // Event is passed as null and extra data is left to its default.
        LogStash.v(
            message, file, function, SERVICE, null, CONTEXTTAG, null, null, throwable
        )
    }

    fun e(
        message: String,
        file: String? = null,
        function: String? = null,
        throwable: Throwable? = null
    ) {
        LogStash.e(
            message, file, function, SERVICE, null, CONTEXTTAG, null, null, throwable
        )
    }

    fun w(
        message: String,
        file: String? = null,
        function: String? = null,
        throwable: Throwable? = null
    ) {
        LogStash.w(
            message, file, function, SERVICE, null, CONTEXTTAG, null, null, throwable
        )
    }
}
