/*
 * Describes the response for fetching one media entry, matched through a Media fragment that
 * reuses MediaFragmentSelections.root, including its nested photo list.
 */
package com.vallavel.alliance.content.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.fragment.selections.MediaFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Media

public object MediumQuerySelections {
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(MediaFragmentSelections.root)
    .build()
  )

  /**
   * getMedia is selected by four arguments, mediaType, leagueCode, teamCode and lookupKey, each
   * taken from the variable of the same name. The field is nullable, so a lookup with no match
   * maps to null, and each distinct combination of values gets its own cache key.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "getMedia", type = Media.type)
    .arguments(listOf(
      CompiledArgument(name = "mediaType", value = CompiledVariable("mediaType")),
      CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode")),
      CompiledArgument(name = "teamCode", value = CompiledVariable("teamCode")),
      CompiledArgument(name = "lookupKey", value = CompiledVariable("lookupKey")))
    )
    .selections(itemSelections)
    .build()
  )
}
