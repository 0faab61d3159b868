/*
 * Writes the variables of SearchMediaQuery as JSON name/value pairs and refuses to read them.
 * leagueCode, teamCode and filter are always written. type, language and rows appear only when
 * supplied, so the set of keys sent varies with the Optional values.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.SearchableMediaFilterInput_InputAdapter

public object SearchMediaQuery_VariablesAdapter : Adapter<SearchMediaQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchMediaQuery {
    // Always throws; variables are never read back.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes the variables' names and values only; the enclosing object comes from the request.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchMediaQuery,
  ) {
    // Absent omits the key, while Present(null) writes "type": null, which sends different JSON.
    if (value.type is Optional.Present) {
      writer.name("type")
      MediaType_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.type)
    }
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    if (value.language is Optional.Present) {
      writer.name("language")
      // language follows the same Absent/Present rule and is encoded by
      // LanguageCode_ResponseAdapter.
      LanguageCode_ResponseAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.language)
    }
    writer.name("filter")
    // filter is required and becomes a nested object, with obj() opening and closing it around
    // SearchableMediaFilterInput_InputAdapter.
    SearchableMediaFilterInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    if (value.rows is Optional.Present) {
      writer.name("rows")
      // There is no nullable() step, because NullableIntAdapter already accepts null.
      // Present(null) writes "rows": null and Present(20) writes 20.
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.rows)
    }
  }
}
