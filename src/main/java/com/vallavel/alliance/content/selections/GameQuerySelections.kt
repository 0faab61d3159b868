/*
 * Describes the response for fetching one game by league and id, reusing the shared game field
 * list through a Game fragment.
 */
package com.vallavel.alliance.content.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.fragment.selections.GameFragmentSelections
import com.vallavel.alliance.content.type.Game
import com.vallavel.alliance.content.type.GraphQLString

public object GameQuerySelections {
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameFragmentSelections.root)
    .build()
  )

  /**
   * getGame is nullable, so a lookup that finds nothing maps to null rather than failing. The
   * leagueCode and id variables become its arguments and part of its cache key. The decorations
   * branch inside the game fragment still depends on its own two variables.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "getGame", type = Game.type)
    .arguments(listOf(
      CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode")),
      CompiledArgument(name = "id", value = CompiledVariable("id")))
    )
    .selections(itemSelections)
    .build()
  )
}
