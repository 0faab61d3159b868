/*
 * Parses and writes the response of PersonsQuery, three levels deep. Data holds a nullable
 * listPersons, and ListPersons holds a nullable items array. Each Item reads __typename, rewinds
 * and passes the same object to PersonFragmentImpl_ResponseAdapter for the person fields. Writing
 * walks the same levels, so each array element becomes one JSON object with __typename followed by
 * the fragment's fields.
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
import com.vallavel.alliance.content.fragment.PersonFragmentImpl_ResponseAdapter

public object PersonsQuery_ResponseAdapter {
  public object Data : Adapter<com.vallavel.alliance.content.PersonsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("listPersons")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.PersonsQuery.Data {
      var listPersons: com.vallavel.alliance.content.PersonsQuery.ListPersons? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering, because ListPersons never rewinds, unlike Item. JSON
          // null gives a null listPersons.
          0 -> listPersons = ListPersons.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.PersonsQuery.Data(
        listPersons = listPersons
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.PersonsQuery.Data,
    ) {
      writer.name("listPersons")
      ListPersons.obj().nullable().toJson(writer, customScalarAdapters, value.listPersons)

    }
  }

  /**
   * Reads and writes the object that wraps the items array.
   */
  public object ListPersons : Adapter<com.vallavel.alliance.content.PersonsQuery.ListPersons> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.PersonsQuery.ListPersons {
      var items: List<com.vallavel.alliance.content.PersonsQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element goes through a buffered obj() around Item so that Item can rewind it.
          // Null gives null items and [] gives an empty list; an array of two objects yields a
          // list of two Items.
          0 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.PersonsQuery.ListPersons(
        items = items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.PersonsQuery.ListPersons,
    ) {
      writer.name("items")
      // Writes the list back as a JSON array in list order, or as JSON null.
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    }
  }

  public object Item : Adapter<com.vallavel.alliance.content.PersonsQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.PersonsQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The selectName loop above has already passed through this element; rewinding lets the
      // fragment adapter read it again from the start.
      reader.rewind()
      val personFragment = PersonFragmentImpl_ResponseAdapter.PersonFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename fails on the !! here, so every element must carry one.
      return com.vallavel.alliance.content.PersonsQuery.Item(
        __typename = __typename!!,
        personFragment = personFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.PersonsQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The person fields land in the same element object, after __typename.
      PersonFragmentImpl_ResponseAdapter.PersonFragment.toJson(writer, customScalarAdapters, value.personFragment)
    }
  }
}
