package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

/**
 * Content languages.
 */
public enum class LanguageCode(
  public val rawValue: String,
) {
  en("en"),
  es("es"),
  fr("fr"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("LanguageCode", listOf("en", "es", "fr"))

    /**
     * A value this client does not know maps to UNKNOWN__ instead of failing.
     */
    public fun safeValueOf(rawValue: String): LanguageCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
