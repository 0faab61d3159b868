/*
 * Shapes a marketing card group: its own layout and analytics fields, plus a marketingCards
 * connection whose items reuse the single-card field list. Data flows from root to marketingCards,
 * then to items, then to a MarketingCard fragment, so the card fields live in one place and a
 * change to MarketingCardFragmentSelections reaches every group.
 * MarketingCardGroupsQuerySelections nests this root once for each listed group.
 */
package com.vallavel.alliance.content.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.type.GraphQLFloat
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.MarketingCard
import com.vallavel.alliance.content.type.MarketingCardGroup
import com.vallavel.alliance.content.type.ModelMarketingCardConnection

public object MarketingCardGroupFragmentSelections {
  /**
   * __typename is requested as non-null because the fragment below applies only when the returned
   * type name matches one of possibleTypes, here just MarketingCard; without it the card fields
   * could not be matched to the object.
   */
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MarketingCard",
      possibleTypes = listOf("MarketingCard")
    ).selections(MarketingCardFragmentSelections.root)
    .build()
  )

  /**
   * Only items is read from the connection. Unlike the all-media query, no paging token is
   * selected here.
   */
  private val marketingCardsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = MarketingCard.type.list()
    ).selections(itemSelections).build()
  )

  /**
   * id, order and position are non-null, so a group missing any of them fails to parse.
   * aspectRatio is the only Float field. marketingCards pulls in marketingCardsSelections, which
   * is declared above so that it is already initialized when this list is built.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "header",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "headerTwo",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "order",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "position",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "analyticsId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticsTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticsCardSize",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "aspectRatio",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "headerImageLink",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "headerImageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "headerImageAdaTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ctaUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ctaText",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cardType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "marketingCards",
      type = ModelMarketingCardConnection.type
    ).selections(marketingCardsSelections).build()
  )
}
