/*
 * Reads and writes PersonType values as JSON strings through rawValue. Reading goes through
 * safeValueOf, so an unlisted string such as "trainer" becomes UNKNOWN__ instead of failing.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PersonType_ResponseAdapter : Adapter<PersonType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonType {
    // The !! throws NullPointerException if nextString yields null, so safeValueOf never sees
    // null.
    val rawValue = reader.nextString()!!
    return PersonType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PersonType,
  ) {
    writer.value(value.rawValue)
  }
}
