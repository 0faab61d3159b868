/*
 * Maps the GraphQL Int scalar to kotlin.Int, so fields of that scalar are typed as Kotlin Int.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLInt {
  public companion object {
    /**
     * The built-in Int scalar.
     */
    public val type: CustomScalarType = CustomScalarType(
      name = "Int",
      className = "kotlin.Int"
    )
  }
}
