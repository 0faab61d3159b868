/*
 * Converts between the JSON of an event fragment response and the EventFragment value, field by
 * field. fromJson walks the keys of an already opened JSON object, matching each against
 * RESPONSE_NAMES and storing it in a local variable, then builds the EventFragment once the keys
 * run out. toJson does the reverse, writing every field under its name in the same order. Both
 * methods pick the same adapter for each field, so a change of type or nullability has to be made
 * in both, in RESPONSE_NAMES, and in the matching entry of EventFragmentSelections. Neither method
 * opens or closes the surrounding JSON object; the caller does that.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object EventFragmentImpl_ResponseAdapter {
  public object EventFragment : Adapter<com.vallavel.alliance.content.fragment.EventFragment> {
    /**
     * A name's position in this list is the number selectName returns and the branch fromJson's
     * when takes, so entityId is 0 and __typename is 30. Inserting, removing or reordering a name
     * shifts every later index and sends values into the wrong variables unless the when branches
     * are renumbered to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "entityId",
      "id",
      "personaLookupKey",
      "name",
      "description",
      "saleStartsAt",
      "saleEndsAt",
      "saleTBD",
      "startsAt",
      "startsAtDateTbd",
      "startsAtTimeTbd",
      "imageUrl",
      "webUrl",
      "deeplinkUrl",
      "updatedAt",
      "createdAt",
      "sourceUpdatedAt",
      "leagueCode",
      "gameId",
      "urls",
      "title",
      "subtitle",
      "location",
      "country",
      "arenaName",
      "tags",
      "gatesOpenAt",
      "parkingOpenAt",
      "ticketingId",
      "moreInfo",
      "__typename"
    )

    /**
     * Expects the reader to be positioned inside the object, before its first name. Keys may
     * arrive in any order. A key that appears twice keeps the later value, and a key that never
     * appears leaves its variable null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.EventFragment {
      // Every field starts as null, even the three the fragment requires, so a missing key is only
      // detected when the result is built.
      var entityId: String? = null
      var id: String? = null
      var personaLookupKey: String? = null
      var name: String? = null
      var description: String? = null
      // Date-time and JSON fields are held as Any? because NullableAnyAdapter keeps whatever JSON
      // value arrives as a plain Kotlin value without converting it to a date or object type.
      var saleStartsAt: Any? = null
      var saleEndsAt: Any? = null
      var saleTBD: Boolean? = null
      var startsAt: Any? = null
      var startsAtDateTbd: Boolean? = null
      var startsAtTimeTbd: Boolean? = null
      var imageUrl: String? = null
      var webUrl: String? = null
      var deeplinkUrl: String? = null
      var updatedAt: Any? = null
      var createdAt: Any? = null
      var sourceUpdatedAt: Any? = null
      var leagueCode: String? = null
      var gameId: String? = null
      var urls: Any? = null
      var title: String? = null
      var subtitle: String? = null
      var location: String? = null
      var country: String? = null
      var arenaName: String? = null
      // Both the list and each of its elements may be null. For example, ["a", null] becomes
      // listOf("a", null), and a JSON null becomes null.
      var tags: List<String?>? = null
      var gatesOpenAt: Any? = null
      var parkingOpenAt: Any? = null
      var ticketingId: String? = null
      var moreInfo: String? = null
      var __typename: String? = null

      // Each pass reads one name and its value; the loop ends only through the else branch.
      while(true) {
        // selectName gives the index of the next name in RESPONSE_NAMES; for example, "saleTBD"
        // gives 7, so its value is stored in saleTBD.
        when (reader.selectName(RESPONSE_NAMES)) {
          // entityId, id and __typename use the non-null StringAdapter, which expects a JSON
          // string rather than null.
          0 -> entityId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> personaLookupKey = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> saleStartsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> saleEndsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> saleTBD = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> startsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> startsAtDateTbd = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          10 -> startsAtTimeTbd = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          11 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          15 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          16 -> sourceUpdatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          17 -> leagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> urls = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          20 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          23 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> arenaName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads each array element with NullableStringAdapter, and nullable() on top lets
          // the whole value be null instead of an array.
          25 -> tags =
              NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          26 -> gatesOpenAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          27 -> parkingOpenAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          28 -> ticketingId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          29 -> moreInfo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          30 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on entityId, id and __typename throws NullPointerException when any of those keys
      // was absent, so a response lacking them fails here rather than yielding a partial object.
      // All other fields pass through as read, null included.
      return com.vallavel.alliance.content.fragment.EventFragment(
        entityId = entityId!!,
        id = id!!,
        personaLookupKey = personaLookupKey,
        name = name,
        description = description,
        saleStartsAt = saleStartsAt,
        saleEndsAt = saleEndsAt,
        saleTBD = saleTBD,
        startsAt = startsAt,
        startsAtDateTbd = startsAtDateTbd,
        startsAtTimeTbd = startsAtTimeTbd,
        imageUrl = imageUrl,
        webUrl = webUrl,
        deeplinkUrl = deeplinkUrl,
        updatedAt = updatedAt,
        createdAt = createdAt,
        sourceUpdatedAt = sourceUpdatedAt,
        leagueCode = leagueCode,
        gameId = gameId,
        urls = urls,
        title = title,
        subtitle = subtitle,
        location = location,
        country = country,
        arenaName = arenaName,
        tags = tags,
        gatesOpenAt = gatesOpenAt,
        parkingOpenAt = parkingOpenAt,
        ticketingId = ticketingId,
        moreInfo = moreInfo,
        __typename = __typename!!
      )
    }

    /**
     * Writes name/value pairs into an object the caller has already opened and will close
     * afterwards. Null properties are written as an explicit null under their name rather than
     * omitted, so the output always carries all 31 keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.EventFragment
    ) {
      // Field order follows RESPONSE_NAMES, although fromJson does not depend on that order when
      // reading it back.
      writer.name("entityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.entityId)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("personaLookupKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.personaLookupKey)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("saleStartsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.saleStartsAt)

      writer.name("saleEndsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.saleEndsAt)

      writer.name("saleTBD")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.saleTBD)

      writer.name("startsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startsAt)

      writer.name("startsAtDateTbd")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.startsAtDateTbd)

      writer.name("startsAtTimeTbd")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.startsAtTimeTbd)

      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)

      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)

      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("sourceUpdatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.sourceUpdatedAt)

      writer.name("leagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)

      writer.name("gameId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameId)

      writer.name("urls")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.urls)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

      writer.name("location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)

      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)

      writer.name("arenaName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.arenaName)

      writer.name("tags")
      // Uses the same composed adapter as fromJson, so a null list is written as null and null
      // elements stay null inside the array.
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.tags)

      writer.name("gatesOpenAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.gatesOpenAt)

      writer.name("parkingOpenAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.parkingOpenAt)

      writer.name("ticketingId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticketingId)

      writer.name("moreInfo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.moreInfo)

      // __typename goes last and uses StringAdapter, since the property is non-null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
