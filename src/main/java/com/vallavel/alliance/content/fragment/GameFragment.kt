/*
 * Holds one game's data as read for a GraphQL fragment: identifiers and codes, timing and status
 * text with their translation keys, per-team names, scores, records and links, and optional
 * decorations. id is the only non-null property; all others end up null when the server sends null
 * or omits them. startsAt is typed Any? because its adapter reads it as whatever JSON value
 * arrives.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * One game of a schedule. decorations is only requested when the query sets withDecorations, and stays null otherwise.
 */
public data class GameFragment(
  public val leagueCode: String?,
  public val seasonCode: String?,
  public val id: String,
  public val analyticsId: String?,
  public val analyticsTitle: String?,
  public val statId: String?,
  public val seasonType: String?,
  public val seasonTypeTranslationKey: String?,
  public val gameType: String?,
  public val startsAt: Any?,
  public val dateTbd: Boolean?,
  public val clock: String?,
  public val phase: String?,
  public val phaseTranslationKey: String?,
  public val broadcastChannels: String?,
  public val isFinal: Boolean?,
  public val isUnplayed: Boolean?,
  public val isPostponed: Boolean?,
  public val startsAtDisplayOverride: String?,
  public val startsAtDisplayOverrideTranslationKey: String?,
  public val status: String?,
  public val statusTranslationKey: String?,
  public val venueName: String?,
  public val venueLocation: String?,
  public val homeTeamCode: String?,
  public val homeTeamId: String?,
  public val visitorTeamCode: String?,
  public val visitorTeamId: String?,
  public val teamOneCode: String?,
  public val teamOneId: String?,
  public val teamOneName: String?,
  public val teamOneScore: Int?,
  public val teamOneRecord: String?,
  public val teamOneLogoUrl: String?,
  public val teamOneBroadcastChannels: String?,
  public val teamTwoCode: String?,
  public val teamTwoId: String?,
  public val teamTwoName: String?,
  public val teamTwoScore: Int?,
  public val teamTwoRecord: String?,
  public val teamTwoLogoUrl: String?,
  public val teamTwoBroadcastChannels: String?,
  public val winningTeamId: String?,
  public val winningTeamCode: String?,
  public val webUrl: String?,
  public val ticketingUrl: String?,
  public val deeplinkUrl: String?,
  public val week: Int?,
  public val isBye: Boolean?,
  public val eventId: String?,
  public val decorations: Decorations?,
) : Fragment.Data {
  // Wraps the decoration items. items is null for a JSON null or a missing key, and an empty list
  // for [].
  public data class Decorations(
    public val items: List<Item>?,
  )

  // Pairs a teamCode with a Sponsor, and either one may be null.
  public data class Item(
    public val teamCode: String?,
    public val sponsor: Sponsor?,
  )

  // An image link and a name, each nullable on its own.
  public data class Sponsor(
    public val imageUrl: String?,
    public val name: String?,
  )

}
