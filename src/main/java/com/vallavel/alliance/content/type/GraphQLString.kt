/*
 * Maps the GraphQL String scalar to kotlin.String; both query selections use it, made non-null,
 * for __typename.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLString {
  public companion object {
    /**
     * The built-in String scalar.
     */
    public val type: CustomScalarType = CustomScalarType(
      name = "String",
      className = "kotlin.String"
    )
  }
}
