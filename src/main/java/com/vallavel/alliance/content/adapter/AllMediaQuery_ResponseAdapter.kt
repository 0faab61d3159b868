/*
 * Reads and writes the JSON reply of AllMediaQuery through three nested adapters: Data reads the
 * listMedia field, ListMedia reads the items list and the nextToken string, and Item reads one
 * media entry. Each fromJson walks the object's fields with selectName against its RESPONSE_NAMES
 * and leaves unmatched fields at their null start values. Item reads its object twice, once for
 * __typename and once for the MediaFragment fields. That is why ListMedia wraps it with obj(true):
 * the object is buffered and can be rewound.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.vallavel.alliance.content.fragment.MediaFragmentImpl_ResponseAdapter

public object AllMediaQuery_ResponseAdapter {
  public object Data : Adapter<com.vallavel.alliance.content.AllMediaQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("listMedia")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.AllMediaQuery.Data {
      var listMedia: com.vallavel.alliance.content.AllMediaQuery.ListMedia? = null

      while (true) {
        // The loop ends as soon as selectName returns anything other than a listed index, so a
        // reply without listMedia leaves it null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> listMedia = ListMedia.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.AllMediaQuery.Data(
        listMedia = listMedia
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.AllMediaQuery.Data,
    ) {
      writer.name("listMedia")
      ListMedia.obj().nullable().toJson(writer, customScalarAdapters, value.listMedia)

    }
  }

  public object ListMedia : Adapter<com.vallavel.alliance.content.AllMediaQuery.ListMedia> {
    public val RESPONSE_NAMES: List<String> = listOf("items", "nextToken")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.AllMediaQuery.ListMedia {
      var items: List<com.vallavel.alliance.content.AllMediaQuery.Item>? = null
      var nextToken: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list element, which Item.fromJson needs for its rewind. items
          // stays null if the reply has no items field, and an empty array gives an empty list.
          0 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          1 -> nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.AllMediaQuery.ListMedia(
        items = items,
        nextToken = nextToken
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.AllMediaQuery.ListMedia,
    ) {
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

      writer.name("nextToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)

    }
  }

  public object Item : Adapter<com.vallavel.alliance.content.AllMediaQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.AllMediaQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the loop the reader sits at the end of the object. Rewinding returns it to the start
      // of the buffered object, so the fragment adapter sees every field, __typename included,
      // from the beginning.
      reader.rewind()
      val mediaFragment = MediaFragmentImpl_ResponseAdapter.MediaFragment.fromJson(reader, customScalarAdapters)

      // If the reply lacked __typename, the !! throws a NullPointerException instead of building
      // an Item.
      return com.vallavel.alliance.content.AllMediaQuery.Item(
        __typename = __typename!!,
        mediaFragment = mediaFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.AllMediaQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter is called with no field name before it, so its fields are written
      // into the same object right after __typename.
      MediaFragmentImpl_ResponseAdapter.MediaFragment.toJson(writer, customScalarAdapters, value.mediaFragment)
    }
  }
}
