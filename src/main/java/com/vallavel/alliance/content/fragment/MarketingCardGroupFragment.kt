/*
 * Holds one group of marketing cards as read from a GraphQL response, with the cards nested under
 * MarketingCards, whose items each pair a __typename with an optional MarketingCardFragment.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * A group of marketing cards placed at position in a list. order and position are required.
 */
public data class MarketingCardGroupFragment(
  public val id: String,
  public val header: String?,
  public val headerTwo: String?,
  public val order: Int,
  public val position: Int,
  public val analyticsId: String?,
  public val analyticsTitle: String?,
  public val analyticsCardSize: String?,
  public val aspectRatio: Double?,
  public val headerImageLink: String?,
  public val headerImageUrl: String?,
  public val headerImageAdaTitle: String?,
  public val ctaUrl: String?,
  public val ctaText: String?,
  public val cardType: String?,
  public val marketingCards: MarketingCards?,
) : Fragment.Data {
  /**
   * items may itself be null, which is distinct from an empty list.
   */
  public data class MarketingCards(
    public val items: List<Item>?,
  )

  /**
   * marketingCardFragment is filled only when __typename is MarketingCard; items of other types
   * keep it null.
   */
  public data class Item(
    public val __typename: String,
    public val marketingCardFragment: MarketingCardFragment?,
  )

}
