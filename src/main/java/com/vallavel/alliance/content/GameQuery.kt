/*
 * Builds a GraphQL query that fetches one game by leagueCode and id, as an Apollo Query whose Data
 * holds a nullable getGame whose fields arrive as a GameFragment. Two more variables control the
 * game's decorations list: a flag that decides whether decorations are requested at all, and a key
 * that filters them. Variables are serialized by GameQuery_VariablesAdapter from this instance.
 * Responses are parsed by GameQuery_ResponseAdapter.Data. rootField() exposes
 * GameQuerySelections.root under "data". id(), document() and name() return the companion
 * constants.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.GameQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.GameQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.content.selections.GameQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * decorationsForPersonaLookupKey is non-null here and declared String! in the document, so a value
 * must be supplied even when withDecorations is false.
 */
public data class GameQuery(
  public val leagueCode: String,
  public val id: String,
  public val withDecorations: Boolean,
  public val decorationsForPersonaLookupKey: String,
) : Query<GameQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = GameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = GameQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(GameQuerySelections.root).build()

  /**
   * getGame is nullable, so a response without a matching game yields Data(getGame = null).
   */
  public data class Data(
    public val getGame: GetGame?,
  ) : Query.Data

  public data class GetGame(
    public val __typename: String,
    public val gameFragment: GameFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "a0618667dd4f8e2eb5e9c5178c7e0bfc1f2e98b9ccb27f8f3b4f0c13781e0d1a"

    public const val OPERATION_NAME: String = "game"

    public const val OPERATION_DOCUMENT: String =
        "query game(${'$'}leagueCode: String!, ${'$'}id: String!, ${'$'}withDecorations: Boolean!, ${'$'}decorationsForPersonaLookupKey: String!) { getGame(leagueCode: ${'$'}leagueCode, id: ${'$'}id) { __typename ...GameFragment } }  fragment GameFragment on Game { leagueCode seasonCode id analyticsId analyticsTitle statId seasonType seasonTypeTranslationKey gameType startsAt dateTbd clock phase phaseTranslationKey broadcastChannels isFinal isUnplayed isPostponed startsAtDisplayOverride startsAtDisplayOverrideTranslationKey status statusTranslationKey venueName venueLocation homeTeamCode homeTeamId visitorTeamCode visitorTeamId teamOneCode teamOneId teamOneName teamOneScore teamOneRecord teamOneLogoUrl teamOneBroadcastChannels teamTwoCode teamTwoId teamTwoName teamTwoScore teamTwoRecord teamTwoLogoUrl teamTwoBroadcastChannels winningTeamId winningTeamCode webUrl ticketingUrl deeplinkUrl leagueCode week isBye eventId decorations(personaLookupKey: { eq: ${'$'}decorationsForPersonaLookupKey } ) @include(if: ${'$'}withDecorations) { items { teamCode sponsor { imageUrl name } } } }"
  }
}
