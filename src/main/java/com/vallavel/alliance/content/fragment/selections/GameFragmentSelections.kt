/*
 * Describes, as a tree of Apollo compiled selections, which fields a game carries and how its
 * nested values are shaped, so the runtime can map a game response and its cache records field by
 * field. The private lists are leaves built first: sponsor fields nest inside each decoration
 * item, items nest inside the decorations connection, and that connection hangs off root. root is
 * the only public entry, and both game queries in this document embed it, so a field added here
 * appears in every game result. The decorations branch depends on two operation variables: one
 * decides whether it is requested and one feeds its filter.
 */
package com.vallavel.alliance.content.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.type.AWSDateTime
import com.vallavel.alliance.content.type.Decoration
import com.vallavel.alliance.content.type.Game
import com.vallavel.alliance.content.type.GraphQLBoolean
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelDecorationConnection
import com.vallavel.alliance.content.type.Person
import com.vallavel.alliance.content.type.Sponsor

/**
 * Holds only read-only lists, built once when the object is first accessed; nothing here changes
 * afterwards.
 */
public object GameFragmentSelections {
  /**
   * Fields read for the sponsor of one decoration item. Both are nullable strings, so a sponsor
   * with neither value still maps to an object holding two nulls.
   */
  private val sponsorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Shape of each entry in the decorations items list: a team code plus the nested sponsor object.
   * It must stay declared after sponsorSelections, because object properties initialize top to
   * bottom, and an earlier position would pass null into selections.
   */
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "teamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sponsor",
      type = Sponsor.type
    ).selections(sponsorSelections).build()
  )

  /**
   * The connection wrapper exposes only items. Decoration.type.list() leaves both the list and its
   * elements nullable, so a missing list and a null entry are both accepted.
   */
  private val decorationsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Decoration.type.list()
    ).selections(itemSelections).build()
  )

  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leagueCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "seasonCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "analyticsId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticsTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "statId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "seasonType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "seasonTypeTranslationKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "gameType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "dateTbd",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "clock",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phase",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phaseTranslationKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "broadcastChannels",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isFinal",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isUnplayed",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isPostponed",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "startsAtDisplayOverride",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startsAtDisplayOverrideTranslationKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "statusTranslationKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "venueName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "venueLocation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "homeTeamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "homeTeamId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "visitorTeamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "visitorTeamId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneScore",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneRecord",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneLogoUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamOneBroadcastChannels",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoScore",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoRecord",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoLogoUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamTwoBroadcastChannels",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "winningTeamId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "winningTeamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "webUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ticketingUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deeplinkUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "week",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isBye",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "eventId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "decorations",
      type = ModelDecorationConnection.type
    )
    .arguments(listOf(CompiledArgument(name = "personaLookupKey", value = mapOf("eq" to CompiledVariable("decorationsForPersonaLookupKey")))))
    .condition(listOf(CompiledCondition("withDecorations", false))).selections(decorationsSelections).build()
  )
}
