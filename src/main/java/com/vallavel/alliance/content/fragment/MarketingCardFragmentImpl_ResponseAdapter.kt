/*
 * Converts one marketing card between its JSON response form and MarketingCardFragment. fromJson
 * collects each known field into a local nullable variable as names arrive, then builds the data
 * class. toJson writes the same nine names back in the fixed order of RESPONSE_NAMES. The group
 * adapter reuses this object to read and write the card fields of each group item.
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
public object MarketingCardFragmentImpl_ResponseAdapter {
  public object MarketingCardFragment : Adapter<com.vallavel.alliance.content.fragment.MarketingCardFragment> {
    /**
     * The position of each name is the number selectName returns and the when branch in fromJson
     * keys on, so "order" is 4; reordering or inserting a name means renumbering those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "analyticsId", "analyticsTitle", "adaReaderTitle", "order", "imageUrl", "url", "code", "contentType")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.MarketingCardFragment {
      // Every local starts null, so a field missing from the JSON stays null, and a name that
      // appears twice keeps its later value.
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var adaReaderTitle: String? = null
      var order: Int? = null
      var imageUrl: String? = null
      var url: String? = null
      var code: String? = null
      var contentType: String? = null

      // Fields may arrive in any order, and the loop ends once selectName gives a value outside
      // 0..8.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> adaReaderTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and order are required: if either never arrived, its !! throws a NullPointerException,
      // so a card such as {"id":"c1"} with no order fails here instead of yielding a card.
      return com.vallavel.alliance.content.fragment.MarketingCardFragment(
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        adaReaderTitle = adaReaderTitle,
        order = order!!,
        imageUrl = imageUrl,
        url = url,
        code = code,
        contentType = contentType
      )
    }

    /**
     * Writes only name/value pairs with no object start or end, so the caller must already have
     * opened the JSON object; the group's Item adapter relies on this to put card fields in the
     * same object as __typename.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MarketingCardFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)

      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)

      writer.name("adaReaderTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.adaReaderTitle)

      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)

      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)

    }
  }
}
