/*
 * Converts a person record between JSON and PersonFragment in both directions, with a single
 * adapter that keeps no state. Reading collects fields by name into local variables and builds the
 * object once selectName returns an index outside the list. Writing emits all seventeen fields in
 * list order, nulls included. Only id is required; every other field may be absent or null.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.content.type.adapter.PersonType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE")
public object PersonFragmentImpl_ResponseAdapter {
  public object PersonFragment : Adapter<com.vallavel.alliance.content.fragment.PersonFragment> {
    /**
     * Positions here are the branch numbers in fromJson: 3 is "personType" and 16 is "tags".
     * Adding or moving a name means renumbering the branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "analyticsId", "analyticsTitle", "personType", "firstName", "lastName", "displayName", "title", "position", "jerseyNumber", "imageUrl", "bio", "webUrl", "deeplinkUrl", "leagueCode", "teamCode", "tags")

    /**
     * Starts every field at null and assigns it when its name is met. So key order does not
     * matter, an absent key stays null and a repeated key keeps the last value.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.PersonFragment {
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var personType: PersonType? = null
      var firstName: String? = null
      var lastName: String? = null
      var displayName: String? = null
      var title: String? = null
      var position: String? = null
      var jerseyNumber: String? = null
      var imageUrl: String? = null
      var bio: String? = null
      var webUrl: String? = null
      var deeplinkUrl: String? = null
      var leagueCode: String? = null
      var teamCode: String? = null
      var tags: List<String?>? = null

      // Each branch reads the full value of the selected name before the next selectName call. Any
      // result outside 0..16 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id alone uses the non-null StringAdapter; every other string uses the nullable one.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null becomes a null personType without reaching PersonType_ResponseAdapter.
          // Other values are decoded by that adapter.
          3 -> personType = PersonType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> position = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> jerseyNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> leagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null list becomes null, while null entries inside a list are kept. For example,
          // ["coach", null] stays a two-item list.
          16 -> tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! throws NullPointerException when no id was read, so a person without one cannot be
      // built.
      return com.vallavel.alliance.content.fragment.PersonFragment(
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        personType = personType,
        firstName = firstName,
        lastName = lastName,
        displayName = displayName,
        title = title,
        position = position,
        jerseyNumber = jerseyNumber,
        imageUrl = imageUrl,
        bio = bio,
        webUrl = webUrl,
        deeplinkUrl = deeplinkUrl,
        leagueCode = leagueCode,
        teamCode = teamCode,
        tags = tags
      )
    }

    /**
     * Writes name/value pairs only, in RESPONSE_NAMES order and with explicit nulls. The
     * surrounding object must already have been opened by the caller.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.PersonFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)

      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)

      writer.name("personType")
      PersonType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.personType)

      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("position")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("jerseyNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.jerseyNumber)

      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("bio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)

      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)

      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)

      writer.name("leagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)

      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)

      writer.name("tags")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)

    }
  }
}
