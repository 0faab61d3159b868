/*
 * Describes the response for fetching one person, wrapping PersonFragmentSelections.root in a
 * Person fragment under getPerson.
 */
package com.vallavel.alliance.content.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.fragment.selections.PersonFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Person

public object PersonQuerySelections {
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Person",
      possibleTypes = listOf("Person")
    ).selections(PersonFragmentSelections.root)
    .build()
  )

  /**
   * Four variables become arguments: leagueCode, teamCode, lookupKey and personType. The same
   * lookupKey with a different personType yields a separate cache entry, and because getPerson is
   * nullable, a lookup with no match maps to null.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "getPerson", type = Person.type)
    .arguments(listOf(
      CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode")),
      CompiledArgument(name = "teamCode", value = CompiledVariable("teamCode")),
      CompiledArgument(name = "lookupKey", value = CompiledVariable("lookupKey")),
      CompiledArgument(name = "personType", value = CompiledVariable("personType")))
    )
    .selections(itemSelections)
    .build()
  )
}
