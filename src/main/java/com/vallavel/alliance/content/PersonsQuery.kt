/*
 * Describes the GraphQL persons query for Apollo. PersonsQuery_VariablesAdapter writes leagueCode,
 * teamCode and personType as the variables, and PersonsQuery_ResponseAdapter turns the reply into
 * Data. Data holds an optional ListPersons whose items list may itself be null. Each Item pairs
 * the __typename with the PersonFragment fields. The document selects only items under
 * listPersons, so a reply carries no token for fetching further results.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PersonsQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PersonsQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PersonFragment
import com.vallavel.alliance.content.selections.PersonsQuerySelections
import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * The persons of one type in a league and team, for roster listings.
 */
public data class PersonsQuery(
  public val leagueCode: String,
  public val teamCode: String,
  public val personType: PersonType,
) : Query<PersonsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = PersonsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = PersonsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(PersonsQuerySelections.root).build()

  /**
   * Both levels are nullable, so an empty result can arrive as a null listPersons, a null items or
   * an empty list, and callers reading Data have to handle all three cases.
   */
  public data class Data(
    public val listPersons: ListPersons?,
  ) : Query.Data

  public data class ListPersons(
    public val items: List<Item>?,
  )

  public data class Item(
    public val __typename: String,
    public val personFragment: PersonFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "7f3b9d1e5a2c8f4b6d0e1a3c5e7f9b2d4a6c8e0f1b3d5f7a9c2e4b6d8f0a1c3e"

    public const val OPERATION_NAME: String = "persons"

    /**
     * All three variables are declared non-null with !, matching the non-null constructor values.
     * Unlike the person query there is no lookupKey. The fragment text is the same one sent with
     * the person query.
     */
    public const val OPERATION_DOCUMENT: String =
        "query persons(${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}personType: PersonType!) { listPersons(leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode, personType: ${'$'}personType) { items { __typename ...PersonFragment } } }  fragment PersonFragment on Person { id analyticsId analyticsTitle personType firstName lastName displayName title position jerseyNumber imageUrl bio webUrl deeplinkUrl leagueCode teamCode tags }"
  }
}
