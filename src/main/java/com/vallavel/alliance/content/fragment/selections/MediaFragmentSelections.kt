/*
 * Describes the fields of one media entry and the photos gathered under it. The tree runs from
 * root to the photos connection, then to items, then to a Photo fragment whose fields come from
 * PhotoFragmentSelections.root, so photo fields are defined once and shared. Both the single-media
 * query and the all-media query embed this root through a Media fragment, so a field added here is
 * requested by both. Apart from id, every field is nullable, and the list fields tags and
 * accessTags allow both null lists and null elements.
 */
package com.vallavel.alliance.content.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.type.AWSDateTime
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.Media
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.ModelPhotoConnection
import com.vallavel.alliance.content.type.Photo

public object MediaFragmentSelections {
  /**
   * The non-null __typename lets the runtime check each photo item against possibleTypes before
   * reading the Photo fragment's fields into it.
   */
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(PhotoFragmentSelections.root)
    .build()
  )

  /**
   * items is a nullable list of nullable photos, so an empty photo set and a missing one are both
   * accepted. photoCount in root is a separate field, and nothing here ties that count to the list
   * length.
   */
  private val photosSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = Photo.type.list()
    ).selections(itemSelections).build()
  )

  /**
   * mediaType and languageCode are typed by the schema's MediaType and LanguageCode enums rather
   * than by strings. publishedAt, startsAt and endsAt share the AWSDateTime scalar, and duration
   * and photoCount are the only Int fields. photos must come after photosSelections in declaration
   * order, which it does.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
      name = "analyticsLabel1",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "analyticsLabel2",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mediaType",
      type = MediaType.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publishedAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deeplinkUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "webUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mobileWebUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "vastUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "mediaUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "accessTags",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "photoCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = ModelPhotoConnection.type
    ).selections(photosSelections).build(),
    CompiledField.Builder(
      name = "leagueCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "languageCode",
      type = LanguageCode.type
    ).build(),
    CompiledField.Builder(
      name = "gameId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "gameLeagueCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mediaSource",
      type = GraphQLString.type
    ).build()
  )
}
