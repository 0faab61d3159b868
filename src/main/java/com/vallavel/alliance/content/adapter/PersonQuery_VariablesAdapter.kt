/*
 * Writes the four variables of PersonQuery as JSON name/value pairs, always in the order
 * leagueCode, teamCode, lookupKey, personType, and offers no reading. None of them is optional:
 * even a null lookupKey is written.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.type.adapter.PersonType_ResponseAdapter

public object PersonQuery_VariablesAdapter : Adapter<PersonQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonQuery {
    // Reading variables is unsupported and always throws.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the variables' names and values only; the enclosing object comes from the request.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonQuery,
  ) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("lookupKey")
    // lookupKey is the only nullable variable here and appears as JSON null when null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lookupKey)
    writer.name("personType")
    // PersonType_ResponseAdapter decides the JSON form of personType.
    PersonType_ResponseAdapter.toJson(writer, customScalarAdapters, value.personType)
  }
}
