package com.vallavel.alliance.data.models.content

import java.time.OffsetDateTime
import java.util.Date

/**
 * Reads an AWSDateTime value (an ISO-8601 string with offset, e.g. "2024-09-08T17:00:00.000Z").
 * Anything else, or a string that does not parse, gives null.
 */
internal fun parseContentDate(value: Any?): Date? {
    val text = value as? String ?: return null
    return try {
        Date.from(OffsetDateTime.parse(text).toInstant())
    } catch (e: Exception) {
        null
    }
}
