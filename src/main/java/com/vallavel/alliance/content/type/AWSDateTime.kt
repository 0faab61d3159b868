package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.CustomScalarType

public class AWSDateTime {
  public companion object {
    /**
     * Maps the AWSDateTime scalar to kotlin.Any: values arrive as ISO-8601 strings, unconverted.
     */
    public val type: CustomScalarType = CustomScalarType(
      name = "AWSDateTime",
      className = "kotlin.Any"
    )
  }
}
