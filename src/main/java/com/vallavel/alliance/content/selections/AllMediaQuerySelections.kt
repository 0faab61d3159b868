/*
 * Describes the response tree for a paged media listing: one listAllMedia field, returned under
 * the alias listMedia, whose items each pass through a Media fragment and whose nextToken carries
 * paging state.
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
import com.vallavel.alliance.content.type.ModelMediaConnection

public object AllMediaQuerySelections {
  /**
   * __typename is required so that each item can be matched against the Media fragment's
   * possibleTypes before the shared media fields are read.
   */
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Media",
      possibleTypes = listOf("Media")
    ).selections(MediaFragmentSelections.root)
    .build()
  )

  /**
   * nextToken is selected next to items; passing its value back through the nextToken variable is
   * how a later request continues the list.
   */
  private val listMediaSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "items", type = Media.type.list()).selections(itemSelections).build(),
    CompiledField.Builder(name = "nextToken", type = GraphQLString.type).build()
  )

  /**
   * Because of the alias, the response key is listMedia, not listAllMedia, while the cache key
   * still uses the field name plus the six resolved arguments. For example, limit 20 with teamCode
   * null gives a different key from limit 10, so pages of different sizes are cached separately.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "listAllMedia", type = ModelMediaConnection.type)
    .alias("listMedia")
    .arguments(listOf(
      CompiledArgument(name = "leagueCode", value = CompiledVariable("leagueCode")),
      CompiledArgument(name = "teamCode", value = CompiledVariable("teamCode")),
      CompiledArgument(name = "languageCode", value = CompiledVariable("languageCode")),
      CompiledArgument(name = "filterByTag", value = CompiledVariable("filterByTag")),
      CompiledArgument(name = "limit", value = CompiledVariable("limit")),
      CompiledArgument(name = "nextToken", value = CompiledVariable("nextToken")))
    )
    .selections(listMediaSelections)
    .build()
  )
}
