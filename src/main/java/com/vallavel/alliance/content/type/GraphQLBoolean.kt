/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean, as a descriptor that field declarations can
 * refer to.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLBoolean {
  public companion object {
    /**
     * The built-in Boolean scalar.
     */
    public val type: CustomScalarType = CustomScalarType(
      name = "Boolean",
      className = "kotlin.Boolean"
    )
  }
}
