/*
 * Writes MediumQuery's four variables as JSON name/value pairs in a fixed order and refuses to
 * read them. mediaType is delegated to MediaType_ResponseAdapter. leagueCode and teamCode must be
 * non-null, while lookupKey may be written as null.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter

public object MediumQuery_VariablesAdapter : Adapter<MediumQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumQuery {
    // Always throws; these variables are only serialized, never parsed back.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the variables' names and values only; the enclosing object comes from the request.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediumQuery,
  ) {
    writer.name("mediaType")
    MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("lookupKey")
    // lookupKey is never omitted: a null value is written as JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lookupKey)
  }
}
