/*
 * Describes the GraphQL person query for Apollo. The four constructor values are the variables,
 * which serializeVariables hands to PersonQuery_VariablesAdapter. adapter() parses the reply into
 * Data through PersonQuery_ResponseAdapter. The query text, its name and its identifier are fixed
 * in the companion object and returned unchanged by document(), name() and id(). A reply yields
 * Data holding an optional GetPerson, which pairs __typename with the fields of the PersonFragment
 * spread in the document.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PersonQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PersonQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PersonFragment
import com.vallavel.alliance.content.selections.PersonQuerySelections
import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * One person of a league and team, looked up by key and type. getPerson is null when nothing matches.
 */
public data class PersonQuery(
  public val leagueCode: String,
  public val teamCode: String,
  public val lookupKey: String?,
  public val personType: PersonType,
) : Query<PersonQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = PersonQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = PersonQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Query type, with
   * PersonQuerySelections.root supplying every field below it, so the tree describes the response
   * shape separately from the adapters.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(PersonQuerySelections.root).build()

  public data class Data(
    public val getPerson: GetPerson?,
  ) : Query.Data

  public data class GetPerson(
    public val __typename: String,
    public val personFragment: PersonFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "5d7f9b1c3e5a7092b4d6f8a0c2e4a6c8e0a2c4e6a8c0e2a4c6e8a0c2e4a6c8e0"

    public const val OPERATION_NAME: String = "person"

    /**
     * Each ${'$'} is a Kotlin template that yields a literal dollar sign, so the GraphQL variable
     * markers survive in the string. The PersonFragment definition is sent in the same string
     * because the query spreads it, and lookupKey is the only variable declared without !.
     */
    public const val OPERATION_DOCUMENT: String =
        "query person(${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}lookupKey: String, ${'$'}personType: PersonType!) { getPerson(leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode, lookupKey: ${'$'}lookupKey, personType: ${'$'}personType) { __typename ...PersonFragment } }  fragment PersonFragment on Person { id analyticsId analyticsTitle personType firstName lastName displayName title position jerseyNumber imageUrl bio webUrl deeplinkUrl leagueCode teamCode tags }"
  }
}
