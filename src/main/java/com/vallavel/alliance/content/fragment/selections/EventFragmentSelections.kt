/*
 * Describes each field the event fragment selects, with its schema type and nullability, as a flat
 * list of CompiledField entries without arguments or sub-selections. The names and their order are
 * the same as RESPONSE_NAMES in EventFragmentImpl_ResponseAdapter. The notNull marks on entityId,
 * id and __typename match the fields that adapter reads with StringAdapter and requires with !!.
 * Fields typed AWSDateTime or AWSJSON here are the ones the adapter reads with NullableAnyAdapter,
 * so changing a type in one place needs the matching change in the other.
 */
package com.vallavel.alliance.content.fragment.selections

import com.vallavel.alliance.content.type.AWSDateTime
import com.vallavel.alliance.content.type.AWSJSON
import com.vallavel.alliance.content.type.GraphQLBoolean
import com.vallavel.alliance.content.type.GraphQLID
import com.vallavel.alliance.content.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * The object has a single member, root, which is initialized once when the object is first used.
 */
public object EventFragmentSelections {
  /**
   * Each entry gives only a name and a type. Wrapping a type with notNull marks the field
   * required, while a bare type leaves it nullable. GraphQLString.type.list() for tags describes a
   * nullable list of nullable strings, matching NullableStringAdapter.list().nullable() in the
   * adapter. The __typename entry closes the list, just as its name does in RESPONSE_NAMES.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entityId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "personaLookupKey",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "saleStartsAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "saleEndsAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "saleTBD",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "startsAtDateTbd",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "startsAtTimeTbd",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "webUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deeplinkUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "sourceUpdatedAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "leagueCode",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "gameId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "urls",
      type = AWSJSON.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "subtitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "arenaName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "gatesOpenAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "parkingOpenAt",
      type = AWSDateTime.type
    ).build(),
    CompiledField.Builder(
      name = "ticketingId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "moreInfo",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
