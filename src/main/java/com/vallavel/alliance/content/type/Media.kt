/*
 * Declares the Media object type, implementing Link and Tag; searchMedia items use it.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

public class Media {
  public companion object {
    public val type: ObjectType = ObjectType(name = "Media", implements = listOf(Link.type, Tag.type))
  }
}
