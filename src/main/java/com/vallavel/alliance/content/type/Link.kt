/*
 * Declares Link as a schema interface type, which Game and Media implement.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.InterfaceType

public class Link {
  public companion object {
    public val type: InterfaceType = InterfaceType(name = "Link")
  }
}
