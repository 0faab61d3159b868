/*
 * Reads and writes the JSON reply of GameQuery: Data reads the single getGame field, and GetGame
 * reads one game object. GetGame reads its object twice, first for __typename and then, after
 * rewinding, for the GameFragment fields, so Data wraps it with obj(true) to buffer the object.
 * Fields not listed in RESPONSE_NAMES are not stored by these loops.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.vallavel.alliance.content.fragment.GameFragmentImpl_ResponseAdapter

public object GameQuery_ResponseAdapter {
  public object Data : Adapter<com.vallavel.alliance.content.GameQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getGame")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.GameQuery.Data {
      var getGame: com.vallavel.alliance.content.GameQuery.GetGame? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for getGame into a null GetGame instead of calling
          // GetGame.fromJson, and a missing field leaves the initial null.
          0 -> getGame = GetGame.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.GameQuery.Data(
        getGame = getGame
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.GameQuery.Data,
    ) {
      writer.name("getGame")
      GetGame.obj(true).nullable().toJson(writer, customScalarAdapters, value.getGame)

    }
  }

  public object GetGame : Adapter<com.vallavel.alliance.content.GameQuery.GetGame> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.GameQuery.GetGame {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the loop the reader sits at the end of the object, so rewinding is what lets the
      // fragment adapter read its fields at all.
      reader.rewind()
      val gameFragment = GameFragmentImpl_ResponseAdapter.GameFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename makes the !! throw a NullPointerException.
      return com.vallavel.alliance.content.GameQuery.GetGame(
        __typename = __typename!!,
        gameFragment = gameFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.GameQuery.GetGame,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The game fields follow __typename inside the same object, since no name or new object is
      // written first.
      GameFragmentImpl_ResponseAdapter.GameFragment.toJson(writer, customScalarAdapters, value.gameFragment)
    }
  }
}
