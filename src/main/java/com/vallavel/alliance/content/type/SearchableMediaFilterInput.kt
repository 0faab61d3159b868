/*
 * Holds the criteria for a search over media records as one immutable value. Each property filters
 * one field through a string, ID or boolean filter input, and the and, or and not properties nest
 * further instances of this same class, so conditions can form a tree of any depth. Every property
 * defaults to Optional.Absent, so a caller sets only the fields it wants to filter on.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.Optional

/**
 * Apollo's Optional gives each field three states: Absent leaves it out of the serialized input,
 * Present(null) sends an explicit null, and Present(value) sends the filter. For example, and =
 * Optional.Present(listOf(a, null)) sends a two-entry list, since both the list and its entries
 * are nullable.
 */
data class SearchableMediaFilterInput(
  val tag: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val secondaryPartionKey: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val appLookupKey: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val mediaType: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val languageCode: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val publishedAt: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val startsAt: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val endsAt: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val id: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val title: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val imageUrl: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val author: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val body: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val tags: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val accessTags: Optional<SearchableStringFilterInput?> = Optional.Absent,
  val eventEntityId: Optional<SearchableIDFilterInput?> = Optional.Absent,
  val eventId: Optional<SearchableIDFilterInput?> = Optional.Absent,
  val hidden: Optional<SearchableBooleanFilterInput?> = Optional.Absent,
  val deleted: Optional<SearchableBooleanFilterInput?> = Optional.Absent,
  val and: Optional<List<SearchableMediaFilterInput?>?> = Optional.Absent,
  val or: Optional<List<SearchableMediaFilterInput?>?> = Optional.Absent,
  val not: Optional<SearchableMediaFilterInput?> = Optional.Absent,
)
