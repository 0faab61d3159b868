package com.vallavel.alliance.sys.extensions

import com.vallavel.alliance.sys.logging.LogStash
import com.google.gson.Gson

/*
 * Helpers over the user data maps: nested String-keyed maps whose values are maps, lists and
 * scalars. Keys with dots ("a.b.c") address nested maps.
 */

/**
 * A copy of the map stored at [key]; empty when there is none. Null values stay, as in a map read
 * from Java: a null tells that the key was cleared.
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>?.getAsMap(key: String): MutableMap<String, Any> = getAsMutableMap(key) as MutableMap<String, Any>

/** A copy of the map stored at [key], with its entries taken as K to V; empty when there is none. */
@Suppress("UNCHECKED_CAST")
@JvmName("getAsTypedMap")
fun <K, V> Map<String, Any?>?.getAsMap(key: String): MutableMap<K, V> =
    ((this?.get(key) as? Map<*, *>)?.toMutableMap() ?: mutableMapOf<Any?, Any?>()) as MutableMap<K, V>

/** A copy of the map stored at [key], keeping null values; empty when there is none. */
fun Map<String, Any?>?.getAsMutableMap(key: String): MutableMap<String, Any?> {
    val value = this?.get(key) as? Map<*, *> ?: return mutableMapOf()
    val result = mutableMapOf<String, Any?>()
    value.forEach { (k, v) -> if (k is String) result[k] = v }
    return result
}

/** The value at [key] as text (a string as it is, any other value through toString), else [default]. */
fun Map<String, Any?>?.getAsString(key: String, default: String? = null): String? =
    this?.get(key)?.let { it as? String ?: it.toString() } ?: default

/** The strings in the list stored at [key]; empty when there is none. */
fun Map<String, Any?>?.getAsList(key: String): List<String> =
    (this?.get(key) as? List<*>)?.filterIsInstance<String>() ?: emptyList()

/** The items of type T in the list stored at [key]; empty when there is none. */
@JvmName("getAsTypedList")
inline fun <reified T> Map<String, Any?>?.getAsList(key: String): List<T> =
    (this?.get(key) as? List<*>)?.filterIsInstance<T>() ?: emptyList()

/** A mutable copy of the items of type T in the list stored at [key]. */
inline fun <reified T> Map<String, Any?>?.getAsMutableList(key: String): MutableList<T> =
    getAsList<T>(key).toMutableList()

/** The boolean at [key] (a Boolean, or the text "true"/"false"), else [default]. */
fun Map<String, Any?>?.getAsBoolean(key: String, default: Boolean = false): Boolean =
    getAsNullableBoolean(key) ?: default

/** The boolean at [key] (a Boolean, or the text "true"/"false"), null when absent or not a boolean. */
fun Map<String, Any?>?.getAsNullableBoolean(key: String): Boolean? =
    when (val value = this?.get(key)) {
        is Boolean -> value
        is String -> value.toBooleanStrictOrNull()
        else -> null
    }

/** The entries whose value is set. */
fun Map<String, Any?>?.getAsAnyMap(): Map<String, Any> =
    this?.filterValuesNotNull() ?: emptyMap()

/** The entries whose value is set, typed as such. */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterValuesNotNull(): Map<K, V> =
    filterValues { it != null } as Map<K, V>

/** The value at the dotted [path], e.g. "user_properties.first_name"; null when any step is missing. */
private fun Map<String, Any?>.valueAtPath(path: String): Any? {
    var current: Any? = this
    for (segment in path.split(".")) {
        current = (current as? Map<*, *>)?.get(segment) ?: return null
    }
    return current
}

/**
 * The map at the dotted path [s], with its path kept as nesting ("a.b" gives {a: {b: …}}); null
 * when the path holds no map.
 */
fun Map<String, Any?>.search(s: String): Map<String, Any?>? {
    @Suppress("UNCHECKED_CAST")
    val found = valueAtPath(s) as? Map<String, Any?> ?: return null
    return s.split(".").foldRight(found) { segment, inner -> mapOf(segment to inner) }
}

/** The value at the dotted [key] as text; null when absent. */
fun Map<String, Any?>.interpolate(key: String): String? =
    valueAtPath(key)?.let { it as? String ?: it.toString() }

/**
 * [a] merged with [b]: where both hold a map under a key the maps are merged the same way,
 * otherwise [b]'s set value wins. Null values are left out.
 */
fun deepMerge(a: Map<String, Any?>, b: Map<String, Any?>): Map<String, Any> {
    val result = a.getAsAnyMap().toMutableMap()
    b.forEach { (key, value) ->
        if (value == null) return@forEach
        val existing = result[key]
        @Suppress("UNCHECKED_CAST")
        result[key] = if (existing is Map<*, *> && value is Map<*, *>) {
            deepMerge(existing as Map<String, Any?>, value as Map<String, Any?>)
        } else {
            value
        }
    }
    return result
}

/**
 * Every set value by its dotted path under [prefix], e.g. {a: {b: 1}} with "user" gives
 * {"user.a.b": 1}. Lists are values.
 */
fun Map<String, Any?>.flatten(prefix: String): Map<String, Any> {
    val result = mutableMapOf<String, Any>()
    forEach { (key, value) ->
        val path = if (prefix.isEmpty()) key else "$prefix.$key"
        @Suppress("UNCHECKED_CAST")
        when (value) {
            null -> Unit
            is Map<*, *> -> result.putAll((value as Map<String, Any?>).flatten(path))
            else -> result[path] = value
        }
    }
    return result
}

/** The map as a JSON object string. */
fun Map<String, Any?>.serializeToStringMap(): String = Gson().toJson(this)

/**
 * The allow-list (allowed key to the name to send it under, or null to keep the key) applied to
 * [params]: only allowed keys with a set value are kept, renamed, with their values as text.
 */
fun Map<String, String?>.intersectAndResolveToMap(params: Map<String, Any>?, contextTag: String): Map<String, String> {
    val result = mutableMapOf<String, String>()
    forEach { (allowedKey, sendAs) ->
        params?.get(allowedKey)?.let { value ->
            result[sendAs?.takeIf { it.isNotBlank() } ?: allowedKey] = value.toString()
        }
    }
    LogStash.v("intersectAndResolveToMap: kept ${result.keys} of ${params?.keys}", contextTag = contextTag)
    return result
}
