package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment
import com.vallavel.alliance.content.type.PersonType

/**
 * One person of a team (coach, cheerleader, staff, …).
 */
public data class PersonFragment(
  public val id: String,
  public val analyticsId: String?,
  public val analyticsTitle: String?,
  public val personType: PersonType?,
  public val firstName: String?,
  public val lastName: String?,
  public val displayName: String?,
  public val title: String?,
  public val position: String?,
  public val jerseyNumber: String?,
  public val imageUrl: String?,
  public val bio: String?,
  public val webUrl: String?,
  public val deeplinkUrl: String?,
  public val leagueCode: String?,
  public val teamCode: String?,
  public val tags: List<String?>?,
) : Fragment.Data {
}
