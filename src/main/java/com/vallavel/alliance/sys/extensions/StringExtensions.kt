/*
 * Null-tolerant String helpers for comparing, parsing a query pair or JSON into a map, and
 * treating a delimited string as a set whose entries can be added, removed and rejoined.
 */
package com.vallavel.alliance.sys.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Locale

import timber.log.Timber

fun String?.isNullOrNotEqual(otherString: String?, ignoreCase: Boolean = false): Boolean =
    this == null || !equals(otherString, ignoreCase = ignoreCase)

private const val URL_PARAM_SPLITTER = "="

fun String?.toQueryMap(): Map<String, String?>? =
    this?.let { value ->
        if (value.contains(URL_PARAM_SPLITTER).not()) return@let mutableMapOf<String, String?>()
        // Only the first and last pieces are kept, so "a=b=c" gives {a: c} and "a=" gives {a: ""}.
        val values = value.split(URL_PARAM_SPLITTER)
        mutableMapOf(values.first() to values.lastOrNull())
    }

/**
 * A null input or any parse exception yields an empty map instead of an error.
 */
fun String?.toStringAnyMap(): Map<String, Any> = try {
    this?.let {
        Gson().fromJson<Map<String, Any>>(it, object : TypeToken<Map<String, Any>>() {}.type)
    } ?: emptyMap()
} catch (e: Exception) {
    Timber.w("Failed to parse map with error ${e.message}")
    emptyMap()
}

fun String?.splitToSet(delimiter: String): Set<String>? {
    return this?.split(delimiter)?.toSet()?.toMutableSet()
}

fun String?.splitToMutableSet(delimiter: String): MutableSet<String> {
    return this.orEmpty().split(delimiter).toSet().toMutableSet()
}

fun String?.addToSetList(delimiter: String, value: String): String {
    val inputSet = this.orEmpty().splitToMutableSet(delimiter)
    inputSet.add(value)
    // Null or empty input splits to [""], so adding "x" joins to ",x" and removePrefix drops that
    // leading delimiter.
    return inputSet.joinToString(separator = delimiter).removePrefix(delimiter)
}

fun String?.removeFromSetList(delimiter: String, value: String): String? {
    val inputSet = this.orEmpty().splitToMutableSet(delimiter)
    inputSet.remove(value)
    // Returns null once the last entry is removed, e.g. "a" minus "a".
    return if (inputSet.isNotEmpty()) {
        inputSet.joinToString(separator = delimiter).removePrefix(delimiter)
    } else {
        null
    }
}

fun String?.containsAnyInList(checkVals: List<String>): Boolean {
    return checkVals.any { this?.contains(it) == true }
}

fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()

fun String.humanizeFBTag(): String {
    // Drops the first and last underscore-separated parts and title-cases the rest, so
    // "x_foo_bar_y" becomes "Foo Bar".
    return split("_")
        .toMutableList()
        .apply {
            removeLastOrNull()
            removeFirstOrNull()
        }
        .joinToString(" ") {
            it.replaceFirstChar { firstChar ->
                if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()
            }
        }
}
