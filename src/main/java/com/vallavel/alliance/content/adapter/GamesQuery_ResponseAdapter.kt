/*
 * Reads and writes the JSON reply of GamesQuery through three nested adapters: Data reads
 * listGames, ListGames reads the items list, and Item reads one game. Item reads its object twice,
 * once for __typename and once after a rewind for the GameFragment fields, so ListGames wraps it
 * with obj(true), which buffers each element. Data and ListGames read each object once and use the
 * plain obj(). toJson mirrors the same nesting when writing.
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
import com.vallavel.alliance.content.fragment.GameFragmentImpl_ResponseAdapter

public object GamesQuery_ResponseAdapter {
  public object Data : Adapter<com.vallavel.alliance.content.GamesQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("listGames")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.GamesQuery.Data {
      var listGames: com.vallavel.alliance.content.GamesQuery.ListGames? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without a listGames field the loop exits at once and Data holds null.
          0 -> listGames = ListGames.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.GamesQuery.Data(
        listGames = listGames
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.GamesQuery.Data,
    ) {
      writer.name("listGames")
      ListGames.obj().nullable().toJson(writer, customScalarAdapters, value.listGames)

    }
  }

  public object ListGames : Adapter<com.vallavel.alliance.content.GamesQuery.ListGames> {
    /**
     * Only items is listed; other fields under listGames are not kept.
     */
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.GamesQuery.ListGames {
      var items: List<com.vallavel.alliance.content.GamesQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array element by element and nullable() accepts a null array. An
          // empty array gives an empty list, not null.
          0 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.GamesQuery.ListGames(
        items = items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.GamesQuery.ListGames,
    ) {
      writer.name("items")
      // Writing uses the same obj(true) wrapper, so list elements are written as objects in the
      // same way they were read.
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    }
  }

  public object Item : Adapter<com.vallavel.alliance.content.GamesQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.GamesQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop leaves the reader at the end of the buffered object; rewinding lets GameFragment
      // read its fields from the start.
      reader.rewind()
      val gameFragment = GameFragmentImpl_ResponseAdapter.GameFragment.fromJson(reader, customScalarAdapters)

      // If __typename was absent, the !! throws a NullPointerException.
      return com.vallavel.alliance.content.GamesQuery.Item(
        __typename = __typename!!,
        gameFragment = gameFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.GamesQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter is called with no field name first, so the game fields share the
      // object with __typename.
      GameFragmentImpl_ResponseAdapter.GameFragment.toJson(writer, customScalarAdapters, value.gameFragment)
    }
  }
}
