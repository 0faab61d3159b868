/*
 * Lists the fields fetched for one photo; MediaFragmentSelections applies it to each item in a
 * media entry's photos connection.
 */
package com.vallavel.alliance.content.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLInt
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Photo

public object PhotoFragmentSelections {
  /**
   * id and orderBy are the only non-null fields, so every photo must carry an integer orderBy,
   * such as 3, or fail to parse. mediaId is a plain nullable string rather than a nested media
   * object, so no cycle leads back into the media tree.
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
      name = "mediaId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "caption",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "orderBy",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
