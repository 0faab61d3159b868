/*
 * Serializes a media search filter into the JSON of a GraphQL request for Apollo, and only writes,
 * because the type is used only as an input. toJson writes fields in a fixed order, and only those
 * the caller set (Optional.Present). Unset fields are left out of the request entirely, while a
 * field set to null is written as an explicit null. Each field is passed to the matching nested
 * filter adapter, wrapped with obj so the nested value writes its own braces. The and, or and not
 * fields recurse into this same adapter, which allows nested boolean logic.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableMediaFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

internal object SearchableMediaFilterInput_InputAdapter : Adapter<SearchableMediaFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchableMediaFilterInput {
    // Reading this type is unsupported: every call throws IllegalStateException, so this adapter
    // must only be used to write request variables.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only field names and values, and the enclosing object's braces come from the caller,
   * such as the obj wrapper used for the recursive fields below. For example, a value with only
   * tag = Present(f) and every other field Absent produces just "tag": {...}.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SearchableMediaFilterInput) {
    // Absent is skipped outright, while Present(null) passes through nullable() and is written as
    // JSON null, so the server sees the filter as explicitly null.
    if (value.tag is Optional.Present) {
      writer.name("tag")
      // obj(false) wraps the string filter adapter so it writes its own braces, and nullable then
      // optional unwrap the field's Optional of a nullable filter, one layer each.
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.tag)
    }
    if (value.secondaryPartionKey is Optional.Present) {
      writer.name("secondaryPartionKey")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.secondaryPartionKey)
    }
    if (value.appLookupKey is Optional.Present) {
      writer.name("appLookupKey")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.appLookupKey)
    }
    if (value.mediaType is Optional.Present) {
      writer.name("mediaType")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.mediaType)
    }
    if (value.languageCode is Optional.Present) {
      writer.name("languageCode")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.languageCode)
    }
    if (value.publishedAt is Optional.Present) {
      writer.name("publishedAt")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.publishedAt)
    }
    if (value.startsAt is Optional.Present) {
      writer.name("startsAt")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.startsAt)
    }
    if (value.endsAt is Optional.Present) {
      writer.name("endsAt")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.endsAt)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.imageUrl is Optional.Present) {
      writer.name("imageUrl")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.imageUrl)
    }
    if (value.author is Optional.Present) {
      writer.name("author")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.author)
    }
    if (value.body is Optional.Present) {
      writer.name("body")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.body)
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.tags)
    }
    if (value.accessTags is Optional.Present) {
      writer.name("accessTags")
      SearchableStringFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.accessTags)
    }
    // The two event identifier fields use the ID filter adapter instead of the string one, so they
    // are written with that filter's fields.
    if (value.eventEntityId is Optional.Present) {
      writer.name("eventEntityId")
      SearchableIDFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.eventEntityId)
    }
    if (value.eventId is Optional.Present) {
      writer.name("eventId")
      SearchableIDFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.eventId)
    }
    // hidden and deleted take boolean filters.
    if (value.hidden is Optional.Present) {
      writer.name("hidden")
      SearchableBooleanFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.hidden)
    }
    if (value.deleted is Optional.Present) {
      writer.name("deleted")
      SearchableBooleanFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.deleted)
    }
    // and and or take a nullable list of nullable filters, each written recursively by this
    // adapter, so nested groups can go to any depth. A null element is written as null inside the
    // array.
    if (value.and is Optional.Present) {
      writer.name("and")
      SearchableMediaFilterInput_InputAdapter.obj(
          false).nullable().list().nullable().optional().toJson(writer, customScalarAdapters, value.and)
    }
    if (value.or is Optional.Present) {
      writer.name("or")
      SearchableMediaFilterInput_InputAdapter.obj(
          false).nullable().list().nullable().optional().toJson(writer, customScalarAdapters, value.or)
    }
    // not takes a single nested filter rather than a list, again written recursively.
    if (value.not is Optional.Present) {
      writer.name("not")
      SearchableMediaFilterInput_InputAdapter.obj(
          false).nullable().optional().toJson(writer, customScalarAdapters, value.not)
    }
  }
}
