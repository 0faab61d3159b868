package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

/**
 * The kinds of person on a team.
 */
public enum class PersonType(
  public val rawValue: String,
) {
  player("player"),
  coach("coach"),
  cheerleader("cheerleader"),
  staff("staff"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PersonType", listOf("player", "coach", "cheerleader", "staff"))

    /**
     * A value this client does not know maps to UNKNOWN__ instead of failing.
     */
    public fun safeValueOf(rawValue: String): PersonType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
