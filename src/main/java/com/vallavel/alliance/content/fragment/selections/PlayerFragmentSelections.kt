/*
 * Lists the fields fetched for a player: identity, roster and biographical details, and links.
 * Every field is a flat leaf with no nested object, and only id is non-null.
 */
package com.vallavel.alliance.content.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Player

public object PlayerFragmentSelections {
  /**
   * height, weight, age and experience are typed as strings, so any numeric use has to parse them
   * first, and a missing age maps to null rather than 0. Player shares the id, name, position,
   * jersey, image, link and code fields with Person, but it has no personType, title, bio or tags.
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
      name = "firstName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lastName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "position",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "jerseyNumber",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "weight",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "age",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "college",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "experience",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "webUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deeplinkUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "leagueCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "teamCode",
      type = GraphQLString.type
    ).build()
  )
}
