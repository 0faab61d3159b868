package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.EnumType

/**
 * The kinds of media item.
 */
public enum class MediaType(
  public val rawValue: String,
) {
  article("article"),
  audio("audio"),
  video("video"),
  gallery("gallery"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("MediaType", listOf("article", "audio", "video", "gallery"))

    /**
     * A value this client does not know maps to UNKNOWN__ instead of failing.
     */
    public fun safeValueOf(rawValue: String): MediaType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
