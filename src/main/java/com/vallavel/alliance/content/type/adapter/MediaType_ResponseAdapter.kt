/*
 * Reads and writes MediaType values as JSON strings through rawValue. Reading goes through
 * safeValueOf, so an unlisted string such as "podcast" becomes UNKNOWN__ rather than throwing.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MediaType_ResponseAdapter : Adapter<MediaType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaType {
    val rawValue = reader.nextString()!!
    return MediaType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediaType,
  ) {
    // Writing emits rawValue, which equals the constant's own name for every MediaType constant.
    writer.value(value.rawValue)
  }
}
