package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * One photo of a gallery. orderBy is required, so a photo without it fails to parse.
 */
public data class PhotoFragment(
  public val id: String,
  public val analyticsId: String?,
  public val analyticsTitle: String?,
  public val mediaId: String?,
  public val title: String?,
  public val caption: String?,
  public val imageUrl: String?,
  public val orderBy: Int,
) : Fragment.Data {
}
