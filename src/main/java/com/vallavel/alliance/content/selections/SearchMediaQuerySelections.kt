/*
 * Builds the compiled selection tree for a searchMedia query: six arguments bound to operation
 * variables, a connection result, and its items list, each item read as __typename plus the fields
 * of MediaFragmentSelections.root. The three properties nest in declaration order, each one built
 * from the one above it.
 */
package com.vallavel.alliance.content.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.fragment.selections.MediaFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Media
import com.vallavel.alliance.content.type.SearchableMediaConnection

public object SearchMediaQuerySelections {
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(MediaFragmentSelections.root)
    .build()
  )

  /**
   * items is a list of Media with neither the list nor its elements marked non-null, so null
   * entries fit the declared type.
   */
  private val searchMediaSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "items", type = Media.type.list()).selections(itemSelections).build()
  )

  /**
   * Two arguments take differently named variables: languageCode reads the language variable and
   * limit reads rows.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "searchMedia", type = SearchableMediaConnection.type)
    .arguments(listOf(
      CompiledArgument(name = "type", value = CompiledVariable("type")),
      CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode")),
      CompiledArgument(name = "teamCode", value = CompiledVariable("teamCode")),
      CompiledArgument(name = "languageCode", value = CompiledVariable("language")),
      CompiledArgument(name = "filter", value = CompiledVariable("filter")),
      CompiledArgument(name = "limit", value = CompiledVariable("rows")))
    )
    .selections(searchMediaSelections)
    .build()
  )
}
