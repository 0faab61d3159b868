/*
 * Reads and writes LanguageCode values as JSON strings through rawValue. Reading goes through
 * safeValueOf, so an unlisted string such as "de" becomes UNKNOWN__ instead of failing.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.LanguageCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object LanguageCode_ResponseAdapter : Adapter<LanguageCode> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageCode {
    // The !! throws NullPointerException if nextString yields null, before any lookup.
    val rawValue = reader.nextString()!!
    return LanguageCode.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LanguageCode,
  ) {
    writer.value(value.rawValue)
  }
}
