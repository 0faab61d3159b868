/*
 * Builds a GraphQL query that fetches one event by its entityId and id, as an Apollo Query whose
 * Data holds a nullable getEvent. Variables go to JSON through EventQuery_VariablesAdapter, and
 * the response is read back through EventQuery_ResponseAdapter.Data into Data, with the event's
 * fields carried in an EventFragment. id(), document() and name() hand the client the companion
 * constants, and rootField() describes the selection tree rooted at "data" using
 * EventQuerySelections.root.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.EventQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.EventQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.EventFragment
import com.vallavel.alliance.content.selections.EventQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

public data class EventQuery(
  public val entityId: String,
  public val id: String,
) : Query<EventQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The writer can raise IOException, so it is declared here. The call passes this instance as the
   * source of the variable values.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = EventQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = EventQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(EventQuerySelections.root).build()

  /**
   * getEvent is nullable, so callers must handle a response that carries no event.
   */
  public data class Data(
    public val getEvent: GetEvent?,
  ) : Query.Data

  public data class GetEvent(
    public val __typename: String,
    public val eventFragment: EventFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "f50ea465da99e9ce2969127f2cd8fe4656c714202e571a355217e696c6334296"

    public const val OPERATION_NAME: String = "event"

    /**
     * Both variables are declared ID!, so neither may be absent. ${'$'} puts a literal dollar sign
     * into the Kotlin string.
     */
    public const val OPERATION_DOCUMENT: String =
        "query event(${'$'}entityId: ID!, ${'$'}id: ID!) { getEvent(entityId: ${'$'}entityId, id: ${'$'}id) { __typename ...EventFragment } }  fragment EventFragment on Event { entityId id personaLookupKey name description saleStartsAt saleEndsAt saleTBD startsAt startsAtDateTbd startsAtTimeTbd imageUrl webUrl deeplinkUrl updatedAt createdAt sourceUpdatedAt leagueCode gameId urls title subtitle location country arenaName tags gatesOpenAt parkingOpenAt ticketingId moreInfo __typename }"
  }
}
