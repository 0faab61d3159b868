/*
 * Converts one gallery photo between JSON and PhotoFragment with a single stateless adapter.
 * Fields are collected by name in any order, then checked for the two required values, id and
 * orderBy. Writing emits all eight fields in a fixed order.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE")
public object PhotoFragmentImpl_ResponseAdapter {
  public object PhotoFragment : Adapter<com.vallavel.alliance.content.fragment.PhotoFragment> {
    /**
     * Branch numbers in fromJson are positions in this list. Index 7 must stay "orderBy" for
     * IntAdapter to read it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "analyticsId", "analyticsTitle", "mediaId", "title", "caption", "imageUrl", "orderBy")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.PhotoFragment {
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var mediaId: String? = null
      var title: String? = null
      var caption: String? = null
      var imageUrl: String? = null
      // Kept nullable until construction, so it can be checked once all keys have been read.
      var orderBy: Int? = null

      // Any selectName result outside 0..7 ends the loop. A key repeated in the object keeps its
      // last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> mediaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // orderBy is read with the non-null IntAdapter, unlike every other field here except id.
          7 -> orderBy = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! and orderBy!! throw NullPointerException when either key was missing. For example,
      // {"id":"p1"} alone fails at orderBy.
      return com.vallavel.alliance.content.fragment.PhotoFragment(
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        mediaId = mediaId,
        title = title,
        caption = caption,
        imageUrl = imageUrl,
        orderBy = orderBy!!
      )
    }

    /**
     * Writes fields into an object the caller has opened. For gallery items, that is the Item
     * object, right after its __typename.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.PhotoFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)

      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)

      writer.name("mediaId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaId)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)

      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("orderBy")
      IntAdapter.toJson(writer, customScalarAdapters, value.orderBy)

    }
  }
}
