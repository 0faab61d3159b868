/*
 * Turns a SearchableStringFilterInput into the members of a JSON object already opened by the
 * caller, writing a name and value for each Present field in declaration order from ne through
 * range. Fields left Absent produce nothing, so a default-constructed filter adds no members.
 * There is no read direction.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableStringFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional

/**
 * Absent fields are left out of the object; Present(null) writes an explicit null.
 */
internal object SearchableStringFilterInput_InputAdapter : Adapter<SearchableStringFilterInput> {
  /**
   * Reading throws IllegalStateException every time; a filter input is only ever serialized here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchableStringFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SearchableStringFilterInput) {
    // Each string condition uses NullableStringAdapter wrapped in optional(), which unwraps the
    // Present value before the string adapter writes it.
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.ne)
    }
    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.gt)
    }
    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.lt)
    }
    if (value.gte is Optional.Present) {
      writer.name("gte")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.gte)
    }
    if (value.lte is Optional.Present) {
      writer.name("lte")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.lte)
    }
    // Example: eq = Present("video") and ne = Present("article") write "ne": "article" then "eq":
    // "video", since ne is checked first.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.match is Optional.Present) {
      writer.name("match")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.match)
    }
    if (value.matchPhrase is Optional.Present) {
      writer.name("matchPhrase")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.matchPhrase)
    }
    if (value.matchPhrasePrefix is Optional.Present) {
      writer.name("matchPhrasePrefix")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.matchPhrasePrefix)
    }
    if (value.multiMatch is Optional.Present) {
      writer.name("multiMatch")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.multiMatch)
    }
    // exists alone holds a Boolean, so it switches to the boolean adapter; Present(false) writes
    // false.
    if (value.exists is Optional.Present) {
      writer.name("exists")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.exists)
    }
    if (value.wildcard is Optional.Present) {
      writer.name("wildcard")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.wildcard)
    }
    // wildcard and regexp patterns pass through as ordinary strings, with no pattern validation in
    // this adapter.
    if (value.regexp is Optional.Present) {
      writer.name("regexp")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.regexp)
    }
    // range is an optional, nullable list of nullable strings; list() writes each element in
    // order, so Present(listOf("a", "m")) becomes ["a", "m"] and Present(null) becomes null.
    if (value.range is Optional.Present) {
      writer.name("range")
      NullableStringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.range)
    }
  }
}
