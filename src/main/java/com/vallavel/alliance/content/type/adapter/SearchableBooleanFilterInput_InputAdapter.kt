/*
 * Writes a SearchableBooleanFilterInput as members of a JSON object the caller has already opened,
 * eq before ne, and offers no way to read one back. Each field passes through the optional-wrapped
 * nullable boolean adapter, which unwraps Present before writing.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableBooleanFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

/**
 * Absent fields are left out of the object; Present(null) writes an explicit null.
 */
internal object SearchableBooleanFilterInput_InputAdapter : Adapter<SearchableBooleanFilterInput> {
  /**
   * Reading always throws IllegalStateException; this adapter has no parsing path.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchableBooleanFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SearchableBooleanFilterInput) {
    // Example: eq = Present(true) with ne left Absent writes only "eq": true.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }
  }
}
