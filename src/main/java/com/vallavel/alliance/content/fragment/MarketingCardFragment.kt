package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * One marketing card. order is required and sorts the cards of a group.
 */
public data class MarketingCardFragment(
  public val id: String,
  public val analyticsId: String?,
  public val analyticsTitle: String?,
  public val adaReaderTitle: String?,
  public val order: Int,
  public val imageUrl: String?,
  public val url: String?,
  public val code: String?,
  public val contentType: String?,
) : Fragment.Data {
}
