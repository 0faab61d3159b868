/*
 * Declares the AWSJSON custom scalar, mapped to kotlin.Any, for generated code to reference.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

public class AWSJSON {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      name = "AWSJSON",
      className = "kotlin.Any"
    )
  }
}
