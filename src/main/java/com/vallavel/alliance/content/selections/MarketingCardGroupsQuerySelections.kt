/*
 * Describes the response for listing marketing card groups, nested three levels deep:
 * listMarketingCardGroups leads to items and then to a MarketingCardGroup fragment, which in turn
 * nests marketingCards, its items and a MarketingCard fragment.
 */
package com.vallavel.alliance.content.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.vallavel.alliance.content.fragment.selections.MarketingCardGroupFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.MarketingCard
import com.vallavel.alliance.content.type.MarketingCardGroup
import com.vallavel.alliance.content.type.ModelMarketingCardGroupConnection

public object MarketingCardGroupsQuerySelections {
  /**
   * __typename is read at this level and again for each card inside the group fragment, since each
   * fragment is matched against its own possibleTypes.
   */
  private val itemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "MarketingCardGroup",
      possibleTypes = listOf("MarketingCardGroup")
    ).selections(MarketingCardGroupFragmentSelections.root)
    .build()
  )

  private val listMarketingCardGroupsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "items", type = MarketingCardGroup.type.list()).selections(itemSelections).build()
  )

  /**
   * Four variables map one-to-one onto arguments. Here personaLookupKey is passed directly,
   * whereas the game fragment wraps its own persona key in an {eq: ...} object.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "listMarketingCardGroups", type = ModelMarketingCardGroupConnection.type)
    .arguments(listOf(
      CompiledArgument(name = "personaLookupKey", value = CompiledVariable("personaLookupKey")),
      CompiledArgument(name = "componentLookupKey", value = CompiledVariable("componentLookupKey")),
      CompiledArgument(name = "language", value = CompiledVariable("language")),
      CompiledArgument(name = "tags", value = CompiledVariable("tags")))
    )
    .selections(listMarketingCardGroupsSelections)
    .build()
  )
}
