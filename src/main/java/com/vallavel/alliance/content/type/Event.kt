/*
 * Declares the Event object type, which implements Link and Tag; getEvent's field definition uses
 * it.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

public class Event {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "Event",
      implements = listOf(Link.type, Tag.type)
    )
  }
}
