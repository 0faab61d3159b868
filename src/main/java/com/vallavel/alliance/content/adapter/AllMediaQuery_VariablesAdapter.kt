/*
 * Writes the variables of AllMediaQuery as JSON fields; reading them back is not supported, and
 * fromJson always throws IllegalStateException. leagueCode, teamCode and languageCode are written
 * on every call. filterByTag, limit and nextToken are Optional and appear only when Present.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.vallavel.alliance.content.AllMediaQuery
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter

public object AllMediaQuery_VariablesAdapter : Adapter<AllMediaQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllMediaQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the variables' names and values only; the enclosing object comes from the request.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AllMediaQuery,
  ) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    // The JSON name languageCode is written through the LanguageCode enum adapter with no presence
    // check.
    writer.name("languageCode")
    LanguageCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.languageCode)
    // A Present value is written even when it holds null, giving an explicit JSON null, whereas
    // Absent leaves the field out. For example, Optional.Present(20) for limit writes "limit": 20,
    // and Optional.Absent writes nothing.
    if (value.filterByTag is Optional.Present) {
      writer.name("filterByTag")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.filterByTag)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.nextToken)
    }
  }
}
