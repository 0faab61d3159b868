/*
 * Apollo query for listMarketingCardGroups, laid out like the other content queries. The
 * constructor fields are the variables, which MarketingCardGroupsQuery_VariablesAdapter writes.
 * MarketingCardGroupsQuery_ResponseAdapter reads the reply into Data, then
 * ListMarketingCardGroups, then Item. Each Item carries a MarketingCardGroupFragment, whose
 * document text nests MarketingCardFragment for the group's cards, so one request returns both
 * groups and their cards.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.MarketingCardGroupsQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.MarketingCardGroupsQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragment
import com.vallavel.alliance.content.selections.MarketingCardGroupsQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import com.apollographql.apollo3.api.Optional

/**
 * Marketing card groups of a component for a persona and language. personaLookupKey is a nullable variable sent as an explicit null when missing; tags are left out when Absent.
 */
public data class MarketingCardGroupsQuery(
  public val personaLookupKey: String?,
  public val componentLookupKey: String,
  public val language: String,
  public val tags: Optional<List<String?>?> = Optional.Absent,
) : Query<MarketingCardGroupsQuery.Data> {
  /**
   * id, document and name come from the companion constants and do not vary with the variables.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * tags is an Optional, so the adapter can tell Absent, which leaves the variable out, from
   * Present(null), which sends an explicit null.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = MarketingCardGroupsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the generated adapter so Data is read from a JSON object.
   */
  public override fun adapter(): Adapter<Data> = MarketingCardGroupsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is the data field of type Query, with MarketingCardGroupsQuerySelections.root as its
   * selections.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(MarketingCardGroupsQuerySelections.root).build()

  /**
   * Both listMarketingCardGroups and its items can be null, so an absent list and an empty list
   * are separate outcomes for callers.
   */
  public data class Data(
    public val listMarketingCardGroups: ListMarketingCardGroups?,
  ) : Query.Data

  public data class ListMarketingCardGroups(
    public val items: List<Item>?,
  )

  /**
   * The group's fields, including the cardType string that MarketingCardType matches, live in
   * marketingCardGroupFragment.
   */
  public data class Item(
    public val __typename: String,
    public val marketingCardGroupFragment: MarketingCardGroupFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "3c1f5a2e8f0b4d7a9e6c2b1d0f8e7a6c5b4d3e2f1a0b9c8d7e6f5a4b3c2d1e0f"

    public const val OPERATION_NAME: String = "marketingCardGroups"

    /**
     * [String] lets both the list and its elements be null, which matches Optional<List<String?>?>
     * on the Kotlin side; personaLookupKey is declared without !, so it may be null as well.
     */
    public const val OPERATION_DOCUMENT: String =
        "query marketingCardGroups(${'$'}personaLookupKey: String, ${'$'}componentLookupKey: String!, ${'$'}language: String!, ${'$'}tags: [String]) { listMarketingCardGroups(personaLookupKey: ${'$'}personaLookupKey, componentLookupKey: ${'$'}componentLookupKey, language: ${'$'}language, tags: ${'$'}tags) { items { __typename ...MarketingCardGroupFragment } } }  fragment MarketingCardGroupFragment on MarketingCardGroup { id header headerTwo order position analyticsId analyticsTitle analyticsCardSize aspectRatio headerImageLink headerImageUrl headerImageAdaTitle ctaUrl ctaText cardType marketingCards { items { __typename ...MarketingCardFragment } } }  fragment MarketingCardFragment on MarketingCard { id analyticsId analyticsTitle adaReaderTitle order imageUrl url code contentType }"
  }
}
