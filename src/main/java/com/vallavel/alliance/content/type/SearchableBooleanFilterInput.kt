package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

/**
 * Boolean conditions of a search filter.
 */
data class SearchableBooleanFilterInput(
  val eq: Optional<Boolean?> = Optional.Absent,
  val ne: Optional<Boolean?> = Optional.Absent,
)
