/*
 * Declares the Game object type, which implements the Link and Tag interfaces.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

public class Game {
  public companion object {
    public val type: ObjectType = ObjectType(name = "Game", implements = listOf(Link.type, Tag.type))
  }
}
