/*
 * Parses and writes the response of SearchMediaQuery. Data holds a nullable searchMedia object,
 * and SearchMedia holds a nullable items array. Each Item takes __typename, rewinds, and passes
 * the same object to MediaFragmentImpl_ResponseAdapter for the media fields. Output walks the same
 * levels, so every element becomes one JSON object containing __typename and then the fragment's
 * fields.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.vallavel.alliance.content.fragment.MediaFragmentImpl_ResponseAdapter

public object SearchMediaQuery_ResponseAdapter {
  public object Data : Adapter<com.vallavel.alliance.content.SearchMediaQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("searchMedia")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.SearchMediaQuery.Data {
      var searchMedia: com.vallavel.alliance.content.SearchMediaQuery.SearchMedia? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses an unbuffered obj(), because SearchMedia does not rewind. A JSON null leaves
          // searchMedia null.
          0 -> searchMedia = SearchMedia.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.SearchMediaQuery.Data(
        searchMedia = searchMedia
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.SearchMediaQuery.Data,
    ) {
      writer.name("searchMedia")
      // A null searchMedia is written as JSON null.
      SearchMedia.obj().nullable().toJson(writer, customScalarAdapters, value.searchMedia)

    }
  }

  /**
   * Wraps the items array, and its fromJson matches only the name items.
   */
  public object SearchMedia : Adapter<com.vallavel.alliance.content.SearchMediaQuery.SearchMedia> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.SearchMediaQuery.SearchMedia {
      var items: List<com.vallavel.alliance.content.SearchMediaQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array, and each element is a buffered object so Item can rewind
          // it. JSON null gives null items, and [] gives an empty list.
          0 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.SearchMediaQuery.SearchMedia(
        items = items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.SearchMediaQuery.SearchMedia,
    ) {
      writer.name("items")
      // Writes a JSON array with one element per Item in list order, or JSON null.
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    }
  }

  /**
   * Reads one search result element: __typename plus the media fragment, both from the same JSON
   * object.
   */
  public object Item : Adapter<com.vallavel.alliance.content.SearchMediaQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.SearchMediaQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is matched in this first pass.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The first pass has already gone through this element, so rewinding lets the fragment
      // adapter read it again from the start.
      reader.rewind()
      val mediaFragment = MediaFragmentImpl_ResponseAdapter.MediaFragment.fromJson(reader, customScalarAdapters)

      // Fails on __typename!! if the element carried no __typename.
      return com.vallavel.alliance.content.SearchMediaQuery.Item(
        __typename = __typename!!,
        mediaFragment = mediaFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.SearchMediaQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The media fields are written into the element's object after __typename.
      MediaFragmentImpl_ResponseAdapter.MediaFragment.toJson(writer, customScalarAdapters, value.mediaFragment)
    }
  }
}
