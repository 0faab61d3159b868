/*
 * Converts a marketing card group and its nested cards between JSON and
 * MarketingCardGroupFragment. The group adapter reads sixteen fields and hands the marketingCards
 * object to the MarketingCards adapter, which reads the items array element by element through the
 * Item adapter. Item reads __typename, and when it names a MarketingCard it rewinds and reparses
 * the same object with MarketingCardFragmentImpl_ResponseAdapter, so card fields sit beside
 * __typename rather than under a nested key. Each toJson follows the same chain in reverse.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE")
public object MarketingCardGroupFragmentImpl_ResponseAdapter {
  public object MarketingCardGroupFragment : Adapter<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment> {
    /**
     * The index of each name is the when branch in fromJson that handles it, so "position" is 4
     * and "marketingCards" is 15; the list and the branches must stay in step.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "header", "headerTwo", "order", "position", "analyticsId", "analyticsTitle", "analyticsCardSize", "aspectRatio", "headerImageLink", "headerImageUrl", "headerImageAdaTitle", "ctaUrl", "ctaText", "cardType", "marketingCards")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.MarketingCardGroupFragment {
      // Every field starts null, so absent nullable fields stay null and a repeated name keeps its
      // last value.
      var id: String? = null
      var header: String? = null
      var headerTwo: String? = null
      var order: Int? = null
      var position: Int? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var analyticsCardSize: String? = null
      var aspectRatio: Double? = null
      var headerImageLink: String? = null
      var headerImageUrl: String? = null
      var headerImageAdaTitle: String? = null
      var ctaUrl: String? = null
      var ctaText: String? = null
      var cardType: String? = null
      var marketingCards: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> header = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> headerTwo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> analyticsCardSize = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> aspectRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> headerImageLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> headerImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> headerImageAdaTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> ctaUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> ctaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> cardType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the MarketingCards adapter in an object start and end, and nullable() lets
          // an explicit JSON null give a null marketingCards.
          15 -> marketingCards = MarketingCards.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, order and position are required: if any never arrived, its !! throws a
      // NullPointerException, so a group with order 1 but no position fails here.
      return com.vallavel.alliance.content.fragment.MarketingCardGroupFragment(
        id = id!!,
        header = header,
        headerTwo = headerTwo,
        order = order!!,
        position = position!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        analyticsCardSize = analyticsCardSize,
        aspectRatio = aspectRatio,
        headerImageLink = headerImageLink,
        headerImageUrl = headerImageUrl,
        headerImageAdaTitle = headerImageAdaTitle,
        ctaUrl = ctaUrl,
        ctaText = ctaText,
        cardType = cardType,
        marketingCards = marketingCards
      )
    }

    /**
     * Like the card adapter, this writes only name/value pairs, so the enclosing object must
     * already be open; the nested marketingCards goes through obj(), which opens and closes its
     * own object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("header")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.header)

      writer.name("headerTwo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerTwo)

      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)

      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)

      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)

      writer.name("analyticsCardSize")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsCardSize)

      writer.name("aspectRatio")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)

      writer.name("headerImageLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImageLink)

      writer.name("headerImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImageUrl)

      writer.name("headerImageAdaTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImageAdaTitle)

      writer.name("ctaUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaUrl)

      writer.name("ctaText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaText)

      writer.name("cardType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardType)

      writer.name("marketingCards")
      MarketingCards.obj().nullable().toJson(writer, customScalarAdapters, value.marketingCards)

    }
  }

  /**
   * Reads the marketingCards object, whose only known field is items.
   */
  public object MarketingCards : Adapter<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards {
      var items: List<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each item so the Item adapter can rewind it, list() reads the JSON
          // array element by element, and nullable() lets the whole list be null; a missing items
          // key also leaves it null.
          0 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards(
        items = items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards,
    ) {
      writer.name("items")
      // Writes items through the same adapter chain, so a null list comes out as JSON null.
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    }
  }

  /**
   * Reads one group item, which may be a MarketingCard or an item of another type.
   */
  public object Item : Adapter<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item {
      var __typename: String? = null

      // The first pass looks only for __typename; the loop stops once selectName no longer returns
      // 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      var marketingCardFragment: MarketingCardFragment? = null
      // Only the exact string MarketingCard triggers the card parse; for {"__typename":"Other"}
      // marketingCardFragment stays null.
      if (__typename == "MarketingCard") {
        // rewind, possible because obj(true) buffered this item, moves back to its start so the
        // card adapter reads all its fields, such as id and order, from the same object.
        reader.rewind()
        marketingCardFragment = MarketingCardFragmentImpl_ResponseAdapter.MarketingCardFragment.fromJson(reader, customScalarAdapters)
      }

      // __typename is required and its !! throws if it never arrived; a MarketingCard item lacking
      // id or order has already thrown inside the card adapter.
      return com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item(
        __typename = __typename!!,
        marketingCardFragment = marketingCardFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A non-null fragment writes its nine card fields into the same open object after
      // __typename, matching how fromJson read them from one flat object; a null fragment leaves
      // only __typename.
      if (value.marketingCardFragment != null) {
        MarketingCardFragmentImpl_ResponseAdapter.MarketingCardFragment.toJson(writer, customScalarAdapters, value.marketingCardFragment)
      }
    }
  }
}
