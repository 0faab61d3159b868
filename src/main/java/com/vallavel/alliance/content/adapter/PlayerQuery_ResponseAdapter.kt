/*
 * Parses and writes PlayerQuery's response. Data reads a nullable getPlayer object. GetPlayer
 * reads __typename in a first pass, rewinds, and lets PlayerFragmentImpl_ResponseAdapter read the
 * same object for the player fields, returning both together. On output, __typename is written
 * first and the fragment then adds its fields to the same object.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.vallavel.alliance.content.fragment.PlayerFragmentImpl_ResponseAdapter

public object PlayerQuery_ResponseAdapter {
  public object Data : Adapter<com.vallavel.alliance.content.PlayerQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getPlayer")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.PlayerQuery.Data {
      var getPlayer: com.vallavel.alliance.content.PlayerQuery.GetPlayer? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object, which GetPlayer.fromJson needs for its rewind. A JSON
          // null yields a null getPlayer.
          0 -> getPlayer = GetPlayer.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.PlayerQuery.Data(
        getPlayer = getPlayer
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.PlayerQuery.Data,
    ) {
      writer.name("getPlayer")
      // Uses the same buffered wrapper as reading, and a null getPlayer writes JSON null.
      GetPlayer.obj(true).nullable().toJson(writer, customScalarAdapters, value.getPlayer)

    }
  }

  public object GetPlayer : Adapter<com.vallavel.alliance.content.PlayerQuery.GetPlayer> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.PlayerQuery.GetPlayer {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The first pass only extracts __typename.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding restarts this object so the fragment adapter reads every field, including
      // __typename, in its own pass.
      reader.rewind()
      val playerFragment = PlayerFragmentImpl_ResponseAdapter.PlayerFragment.fromJson(reader, customScalarAdapters)

      // Building fails with a NullPointerException if no __typename was found.
      return com.vallavel.alliance.content.PlayerQuery.GetPlayer(
        __typename = __typename!!,
        playerFragment = playerFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.PlayerQuery.GetPlayer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is opened: the fragment's fields follow __typename in the current one.
      PlayerFragmentImpl_ResponseAdapter.PlayerFragment.toJson(writer, customScalarAdapters, value.playerFragment)
    }
  }
}
