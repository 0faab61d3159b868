/*
 * Describes the GraphQL player query for Apollo. PlayerQuery_VariablesAdapter writes the league,
 * team and optional lookup key as variables, and PlayerQuery_ResponseAdapter parses the reply into
 * Data. Data holds an optional GetPlayer carrying __typename and the fields of PlayerFragment,
 * which is defined on Player in the same document string. Everything the query sends is fixed in
 * the companion object and returned as-is by id(), name() and document().
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PlayerQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PlayerQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PlayerFragment
import com.vallavel.alliance.content.selections.PlayerQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * One player of a league and team, looked up by key. getPlayer is null when nothing matches.
 */
public data class PlayerQuery(
  public val leagueCode: String,
  public val teamCode: String,
  public val lookupKey: String?,
) : Query<PlayerQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = PlayerQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = PlayerQuery_ResponseAdapter.Data.obj()

  /**
   * The selections under data come from PlayerQuerySelections.root; this tree describes the
   * response shape apart from the adapters.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(PlayerQuerySelections.root).build()

  public data class Data(
    public val getPlayer: GetPlayer?,
  ) : Query.Data

  public data class GetPlayer(
    public val __typename: String,
    public val playerFragment: PlayerFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "e1c3a5f7d9b1e3c5a7f9d1b3e5c7a9f1d3b5e7c9a1f3d5b7e9c1a3f5d7b9e1c3"

    public const val OPERATION_NAME: String = "player"

    /**
     * lookupKey is the only variable declared without !, matching its nullable constructor value.
     * PlayerFragment selects fields such as height, weight, age, college, experience and status
     * that the PersonFragment text does not.
     */
    public const val OPERATION_DOCUMENT: String =
        "query player(${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}lookupKey: String) { getPlayer(leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode, lookupKey: ${'$'}lookupKey) { __typename ...PlayerFragment } }  fragment PlayerFragment on Player { id analyticsId analyticsTitle firstName lastName displayName position jerseyNumber height weight age college experience status imageUrl webUrl deeplinkUrl leagueCode teamCode }"
  }
}
