/*
 * Writes the four GamesQuery variables as named JSON fields on every call. fromJson always throws
 * IllegalStateException.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.vallavel.alliance.content.GamesQuery

public object GamesQuery_VariablesAdapter : Adapter<GamesQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GamesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the variables' names and values only; the enclosing object comes from the request.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GamesQuery,
  ) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    // teamCode alone goes through NullableStringAdapter, so a null team is written as an explicit
    // JSON null rather than being left out; the field name is written in both cases.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    // withDecorations and decorationsForPersonaLookupKey use the non-null adapters, so both always
    // carry a value, as in the single-game variables.
    writer.name("withDecorations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withDecorations)
    writer.name("decorationsForPersonaLookupKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.decorationsForPersonaLookupKey)
  }
}
