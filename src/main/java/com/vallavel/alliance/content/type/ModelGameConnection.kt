/*
 * Declares the schema object type ModelGameConnection as an Apollo ObjectType descriptor.
 */
package com.vallavel.alliance.content.type

import com.apollographql.apollo3.api.ObjectType

public class ModelGameConnection {
  public companion object {
    public val type: ObjectType = ObjectType(name = "ModelGameConnection")
  }
}
