/*
 * Holds a poll interval, an optional language code defaulting to empty, and a Color.
 */
package com.vallavel.alliance.data.jsback

data class Configuration(
    val pollInterval: Int?,
    val languageCode: String? = "",
    val color: Color
)
