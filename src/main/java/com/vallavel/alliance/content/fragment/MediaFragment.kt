/*
 * Holds one media record as immutable values; MediaFragmentImpl_ResponseAdapter builds it from
 * JSON and writes it back. Only id is non-null. Every other field, including the nested photos
 * object, may be null when the response leaves it out. Gallery entries sit in photos.items, and
 * each entry carries its type name.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.LanguageCode

/**
 * One media item (article, video, audio or gallery). Gallery photos come as items spreading PhotoFragment; photoFragment is null for an item of another type.
 */
public data class MediaFragment(
  public val id: String,
  public val analyticsId: String?,
  public val analyticsTitle: String?,
  public val analyticsLabel1: String?,
  public val analyticsLabel2: String?,
  public val mediaType: MediaType?,
  public val title: String?,
  public val author: String?,
  public val publishedAt: Any?,
  public val startsAt: Any?,
  public val endsAt: Any?,
  public val imageUrl: String?,
  public val deeplinkUrl: String?,
  public val webUrl: String?,
  public val mobileWebUrl: String?,
  public val vastUrl: String?,
  public val tags: List<String?>?,
  public val duration: Int?,
  public val mediaUrl: String?,
  public val accessTags: List<String?>?,
  public val photoCount: Int?,
  public val photos: Photos?,
  public val leagueCode: String?,
  public val teamCode: String?,
  public val languageCode: LanguageCode?,
  public val gameId: String?,
  public val gameLeagueCode: String?,
  public val mediaSource: String?,
) : Fragment.Data {
  /**
   * Wrapper around the gallery list. The wrapper itself and its items list can each be null on
   * their own.
   */
  public data class Photos(
    public val items: List<Item>?,
  )

  /**
   * The adapter requires __typename. When present, the photo fields are held in photoFragment
   * rather than directly on this class.
   */
  public data class Item(
    public val __typename: String,
    public val photoFragment: PhotoFragment?,
  )

}
