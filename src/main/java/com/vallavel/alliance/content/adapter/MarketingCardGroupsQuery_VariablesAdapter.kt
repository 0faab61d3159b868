/*
 * Turns a MarketingCardGroupsQuery into its JSON variables and refuses the reverse direction.
 * personaLookupKey, componentLookupKey and language are always written in that order, with
 * personaLookupKey possibly null, while tags is written only when it was supplied.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.vallavel.alliance.content.MarketingCardGroupsQuery

public object MarketingCardGroupsQuery_VariablesAdapter : Adapter<MarketingCardGroupsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketingCardGroupsQuery {
    // Always throws, because this adapter is only used to write variables.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the variables' names and values only; the enclosing object comes from the request.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarketingCardGroupsQuery,
  ) {
    writer.name("personaLookupKey")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.personaLookupKey)
    writer.name("componentLookupKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.componentLookupKey)
    writer.name("language")
    StringAdapter.toJson(writer, customScalarAdapters, value.language)
    // Absent leaves out the tags key entirely, while Present(null) still writes "tags": null.
    if (value.tags is Optional.Present) {
      writer.name("tags")
      // The chain unwraps the Optional, then accepts a null list and null elements. For example,
      // Present(listOf("a", null)) writes ["a",null].
      NullableStringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.tags)
    }
  }
}
