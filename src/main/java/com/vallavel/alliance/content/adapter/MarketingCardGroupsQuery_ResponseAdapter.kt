/*
 * Reads and writes the JSON reply of MarketingCardGroupsQuery through three nested adapters: Data
 * reads listMarketingCardGroups, ListMarketingCardGroups reads its items array, and Item reads one
 * card group. Each fromJson loops over the object's fields with selectName, storing only the names
 * in its RESPONSE_NAMES and stopping at the first other result. Item reads its object twice, for
 * __typename and then for the MarketingCardGroupFragment fields. The list therefore wraps Item
 * with obj(true) to buffer each element, while the outer levels use plain obj().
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
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragmentImpl_ResponseAdapter

public object MarketingCardGroupsQuery_ResponseAdapter {
  public object Data : Adapter<com.vallavel.alliance.content.MarketingCardGroupsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("listMarketingCardGroups")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.MarketingCardGroupsQuery.Data {
      var listMarketingCardGroups: com.vallavel.alliance.content.MarketingCardGroupsQuery.ListMarketingCardGroups? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here yields a null listMarketingCardGroups without reaching the inner
          // adapter; a missing field leaves the initial null.
          0 -> listMarketingCardGroups = ListMarketingCardGroups.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.MarketingCardGroupsQuery.Data(
        listMarketingCardGroups = listMarketingCardGroups
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.MarketingCardGroupsQuery.Data,
    ) {
      writer.name("listMarketingCardGroups")
      // The field name is written before the value even when the value is null, so a null list
      // comes out as listMarketingCardGroups: null.
      ListMarketingCardGroups.obj().nullable().toJson(writer, customScalarAdapters, value.listMarketingCardGroups)

    }
  }

  public object ListMarketingCardGroups : Adapter<com.vallavel.alliance.content.MarketingCardGroupsQuery.ListMarketingCardGroups> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.MarketingCardGroupsQuery.ListMarketingCardGroups {
      var items: List<com.vallavel.alliance.content.MarketingCardGroupsQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is buffered by obj(true) before Item.fromJson runs, which its
          // rewind depends on. An empty array gives an empty list, and a null array gives null.
          0 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.MarketingCardGroupsQuery.ListMarketingCardGroups(
        items = items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.MarketingCardGroupsQuery.ListMarketingCardGroups,
    ) {
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    }
  }

  public object Item : Adapter<com.vallavel.alliance.content.MarketingCardGroupsQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.MarketingCardGroupsQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the loop the reader is at the end of the object; rewinding to its start lets the
      // fragment adapter read every field, including __typename again.
      reader.rewind()
      val marketingCardGroupFragment = MarketingCardGroupFragmentImpl_ResponseAdapter.MarketingCardGroupFragment.fromJson(reader, customScalarAdapters)

      // A reply without __typename makes the !! throw a NullPointerException instead of building
      // an Item.
      return com.vallavel.alliance.content.MarketingCardGroupsQuery.Item(
        __typename = __typename!!,
        marketingCardGroupFragment = marketingCardGroupFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.MarketingCardGroupsQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter gets no field name first, so the card group fields are written into
      // the object that already holds __typename.
      MarketingCardGroupFragmentImpl_ResponseAdapter.MarketingCardGroupFragment.toJson(writer, customScalarAdapters, value.marketingCardGroupFragment)
    }
  }
}
