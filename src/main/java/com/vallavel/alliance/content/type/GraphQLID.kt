package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

public class GraphQLID {
  public companion object {
    /**
     * The built-in ID scalar, read as a String.
     */
    public val type: CustomScalarType = CustomScalarType(
      name = "ID",
      className = "kotlin.String"
    )
  }
}
