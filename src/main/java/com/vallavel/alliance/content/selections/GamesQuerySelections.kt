/*
 * Describes the response for listing the games of a league and team: listGames leads to items, and
 * each item goes through a Game fragment that reuses GameFragmentSelections.root.
 */
package com.vallavel.alliance.content.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.fragment.selections.GameFragmentSelections
import com.vallavel.alliance.content.type.Game
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelGameConnection

public object GamesQuerySelections {
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Game",
      possibleTypes = listOf("Game")
    ).selections(GameFragmentSelections.root)
    .build()
  )

  /**
   * Only items is selected, with no nextToken, so this listing does not request a continuation
   * token the way the media listing does.
   */
  private val listGamesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "items", type = Game.type.list()).selections(itemSelections).build()
  )

  /**
   * leagueCode and teamCode feed the arguments. Because each item embeds the full game tree, the
   * withDecorations and decorationsForPersonaLookupKey variables apply to every listed game too.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "listGames", type = ModelGameConnection.type)
    .arguments(listOf(
      CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode")),
      CompiledArgument(name = "teamCode", value = CompiledVariable("teamCode")))
    )
    .selections(listGamesSelections)
    .build()
  )
}
