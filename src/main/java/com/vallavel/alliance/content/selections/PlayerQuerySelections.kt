/*
 * Builds the compiled selection tree for a query whose one root field is getPlayer, passing the
 * leagueCode, teamCode and lookupKey variables as same-named arguments. The returned Player object
 * is read as __typename plus the fields of PlayerFragmentSelections.root, reached through a
 * fragment on Player.
 */
package com.vallavel.alliance.content.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.fragment.selections.PlayerFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Player

public object PlayerQuerySelections {
  /**
   * Declared before root because root reads it during object initialization; placed after root, it
   * would still be null at that point.
   */
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Player",
      possibleTypes = listOf("Player")
    ).selections(PlayerFragmentSelections.root)
    .build()
  )

  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "getPlayer", type = Player.type)
    .arguments(listOf(
      CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode")),
      CompiledArgument(name = "teamCode", value = CompiledVariable("teamCode")),
      CompiledArgument(name = "lookupKey", value = CompiledVariable("lookupKey")))
    )
    .selections(itemSelections)
    .build()
  )
}
