/*
 * Writes the two string variables of EventQuery, entityId and id, as named JSON fields in that
 * order. fromJson always throws IllegalStateException because this adapter supports writing only.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.vallavel.alliance.content.EventQuery

public object EventQuery_VariablesAdapter : Adapter<EventQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the variables' names and values only; the enclosing object comes from the request.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EventQuery,
  ) {
    // Both values go through the non-null StringAdapter, so each is written on every call.
    writer.name("entityId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
