/*
 * Describes, as compiled Apollo selections, what a query that fetches one event reads from the
 * response. The root field getEvent takes entityId and id from the operation's variables of the
 * same names. Under it, the query reads __typename plus an inline fragment on Event that reuses
 * the shared EventFragmentSelections.root.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.EventFragmentSelections
import com.vallavel.alliance.content.type.Event
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

public object EventQuerySelections {
    /**
     * This is declared before root because object properties initialize in source order, and root
     * reads this value while it is being built.
     */
    private val eventSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder(
            typeCondition = "Event",
            possibleTypes = listOf("Event")
        )
        .selections(EventFragmentSelections.root)
        .build()
    )

    public val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "getEvent", type = Event.type)
        .arguments(listOf(
            CompiledArgument(name = "entityId", value = CompiledVariable("entityId")),
            CompiledArgument(name = "id", value = CompiledVariable("id")))
        )
        .selections(eventSelections)
        .build()
    )
}
