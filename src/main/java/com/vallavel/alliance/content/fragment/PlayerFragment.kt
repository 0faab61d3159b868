package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * One player of a roster.
 */
public data class PlayerFragment(
  public val id: String,
  public val analyticsId: String?,
  public val analyticsTitle: String?,
  public val firstName: String?,
  public val lastName: String?,
  public val displayName: String?,
  public val position: String?,
  public val jerseyNumber: String?,
  public val height: String?,
  public val weight: String?,
  public val age: String?,
  public val college: String?,
  public val experience: String?,
  public val status: String?,
  public val imageUrl: String?,
  public val webUrl: String?,
  public val deeplinkUrl: String?,
  public val leagueCode: String?,
  public val teamCode: String?,
) : Fragment.Data {
}
