package com.vallavel.alliance.ui.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date formatting for display and parsing of the configuration server's time stamps.
 */
object DateUtil {

    /** ISO 8601 forms the configuration server writes, tried in order, all in UTC unless zoned. */
    private val CONFIG_DATE_FORMATS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd",
    )

    /**
     * [date] written with the [format] pattern in [locale], in the device's time zone; empty
     * when there is no date.
     */
    @JvmStatic
    fun getOutputDateString(date: Date?, format: String, locale: Locale): String {
        return date?.let { SimpleDateFormat(format, locale).format(it) } ?: ""
    }

    /**
     * A configuration time stamp as a date. A missing or unreadable stamp counts as the earliest
     * date, so any real stamp is later than it.
     */
    @JvmStatic
    fun parseConfigDate(value: String?): Date {
        if (value.isNullOrBlank()) return Date(0)
        for (pattern in CONFIG_DATE_FORMATS) {
            try {
                val parser = SimpleDateFormat(pattern, Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                    isLenient = false
                }
                return parser.parse(value) ?: continue
            } catch (e: ParseException) {
                // try the next form
            }
        }
        return Date(0)
    }
}
