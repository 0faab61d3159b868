/*
 * Parses and writes the response of MediumQuery. Data reads its single getMedia field and passes
 * that object to GetMedia. GetMedia picks out __typename, rewinds the reader and lets
 * MediaFragmentImpl_ResponseAdapter read the same object again for the media fields. Writing
 * follows the same path, putting __typename and then the fragment's fields into one JSON object.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.vallavel.alliance.content.fragment.MediaFragmentImpl_ResponseAdapter

public object MediumQuery_ResponseAdapter {
  public object Data : Adapter<com.vallavel.alliance.content.MediumQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getMedia")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.MediumQuery.Data {
      var getMedia: com.vallavel.alliance.content.MediumQuery.GetMedia? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the getMedia object, which is what lets GetMedia rewind it. A JSON
          // null leaves getMedia null.
          0 -> getMedia = GetMedia.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.MediumQuery.Data(
        getMedia = getMedia
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.MediumQuery.Data,
    ) {
      writer.name("getMedia")
      // Uses the same buffered wrapper as reading, so a null getMedia becomes JSON null.
      GetMedia.obj(true).nullable().toJson(writer, customScalarAdapters, value.getMedia)

    }
  }

  public object GetMedia : Adapter<com.vallavel.alliance.content.MediumQuery.GetMedia> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.MediumQuery.GetMedia {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken here; the fragment adapter reads the remaining fields after
          // the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of this object so the fragment adapter sees all of its fields,
      // __typename included.
      reader.rewind()
      val mediaFragment = MediaFragmentImpl_ResponseAdapter.MediaFragment.fromJson(reader, customScalarAdapters)

      // Throws a NullPointerException when the object carried no __typename.
      return com.vallavel.alliance.content.MediumQuery.GetMedia(
        __typename = __typename!!,
        mediaFragment = mediaFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.MediumQuery.GetMedia,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MediaFragmentImpl_ResponseAdapter.MediaFragment.toJson(writer, customScalarAdapters, value.mediaFragment)
    }
  }
}
