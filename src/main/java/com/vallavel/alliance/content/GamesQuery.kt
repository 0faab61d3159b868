/*
 * Apollo query for listGames. The data class's four fields are the operation variables, which
 * GamesQuery_VariablesAdapter writes. GamesQuery_ResponseAdapter reads the reply into Data, then
 * ListGames, then Item. Each Item carries the game fields through GameFragment, beside the
 * __typename the document requests. The document, name and id are fixed constants, so changing a
 * variable or a selected field means keeping OPERATION_DOCUMENT, the two adapters and
 * GamesQuerySelections in step.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.GamesQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.GamesQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.content.selections.GamesQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * The games of a league, or of one team when teamCode is given (sent as an explicit null for the
 * whole league), for schedule listings. withDecorations and decorationsForPersonaLookupKey are
 * used by GameFragment.
 */
public data class GamesQuery(
  public val leagueCode: String,
  public val teamCode: String?,
  public val withDecorations: Boolean,
  public val decorationsForPersonaLookupKey: String,
) : Query<GamesQuery.Data> {
  /**
   * id, document and name each return a companion constant, so every instance reports the same
   * operation whatever its variables.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = GamesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the generated adapter so Data is read from, and written as, a JSON object.
   */
  public override fun adapter(): Adapter<Data> = GamesQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response root as the field data of type Query, with GamesQuerySelections.root as
   * its selections.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(GamesQuerySelections.root).build()

  /**
   * listGames is nullable, and so is its items list, so callers must handle a missing list as well
   * as an empty one.
   */
  public data class Data(
    public val listGames: ListGames?,
  ) : Query.Data

  public data class ListGames(
    public val items: List<Item>?,
  )

  /**
   * The game's fields live in gameFragment, not on Item itself; __typename is the only field read
   * directly here.
   */
  public data class Item(
    public val __typename: String,
    public val gameFragment: GameFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "b31427ae1afc869d732f8774ebeb8e5960ad4c25d9b53cc11a1ed81837d3e548"

    public const val OPERATION_NAME: String = "games"

    public const val OPERATION_DOCUMENT: String =
        "query games(${'$'}leagueCode: String!, ${'$'}teamCode: String, ${'$'}withDecorations: Boolean!, ${'$'}decorationsForPersonaLookupKey: String!) { listGames(leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode) { items { __typename ...GameFragment } } }  fragment GameFragment on Game { leagueCode seasonCode id analyticsId analyticsTitle statId seasonType seasonTypeTranslationKey gameType startsAt dateTbd clock phase phaseTranslationKey broadcastChannels isFinal isUnplayed isPostponed startsAtDisplayOverride startsAtDisplayOverrideTranslationKey status statusTranslationKey venueName venueLocation homeTeamCode homeTeamId visitorTeamCode visitorTeamId teamOneCode teamOneId teamOneName teamOneScore teamOneRecord teamOneLogoUrl teamOneBroadcastChannels teamTwoCode teamTwoId teamTwoName teamTwoScore teamTwoRecord teamTwoLogoUrl teamTwoBroadcastChannels winningTeamId winningTeamCode webUrl ticketingUrl deeplinkUrl leagueCode week isBye eventId decorations(personaLookupKey: { eq: ${'$'}decorationsForPersonaLookupKey } ) @include(if: ${'$'}withDecorations) { items { teamCode sponsor { imageUrl name } } } }"
  }
}
