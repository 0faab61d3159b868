/*
 * Converts one roster player between JSON and PlayerFragment in both directions with a single
 * stateless adapter. Reading assigns each of nineteen fields as its name arrives and builds the
 * object once selectName returns an index outside the list. Writing emits the same nineteen fields
 * in list order, with explicit nulls. Only id must be present; every other field is an optional
 * string.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE")
public object PlayerFragmentImpl_ResponseAdapter {
  public object PlayerFragment : Adapter<com.vallavel.alliance.content.fragment.PlayerFragment> {
    /**
     * A name's list position equals its branch number in fromJson, from 0 "id" to 18 "teamCode".
     * Inserting a name shifts every later index, and the branches must be changed to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "analyticsId", "analyticsTitle", "firstName", "lastName", "displayName", "position", "jerseyNumber", "height", "weight", "age", "college", "experience", "status", "imageUrl", "webUrl", "deeplinkUrl", "leagueCode", "teamCode")

    /**
     * All locals start null, so an absent key leaves its field null and key order in the JSON does
     * not matter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.PlayerFragment {
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var displayName: String? = null
      var position: String? = null
      var jerseyNumber: String? = null
      var height: String? = null
      var weight: String? = null
      var age: String? = null
      var college: String? = null
      var experience: String? = null
      var status: String? = null
      var imageUrl: String? = null
      var webUrl: String? = null
      var deeplinkUrl: String? = null
      var leagueCode: String? = null
      var teamCode: String? = null

      // A selectName result outside 0..18 ends the loop. Each branch reads the whole value, so the
      // reader is positioned at the next name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only field read with the non-null StringAdapter.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> position = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> jerseyNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // height, weight, age and experience are String? fields, so any arithmetic on them needs
          // the caller to parse them first.
          8 -> height = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> weight = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> age = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> college = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> experience = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> leagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // teamCode at index 18 is the last branch. A new field needs index 19 here and a
          // matching entry at the end of RESPONSE_NAMES.
          18 -> teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! throws NullPointerException when the object had no id. A player with every other
      // field missing still builds.
      return com.vallavel.alliance.content.fragment.PlayerFragment(
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        firstName = firstName,
        lastName = lastName,
        displayName = displayName,
        position = position,
        jerseyNumber = jerseyNumber,
        height = height,
        weight = weight,
        age = age,
        college = college,
        experience = experience,
        status = status,
        imageUrl = imageUrl,
        webUrl = webUrl,
        deeplinkUrl = deeplinkUrl,
        leagueCode = leagueCode,
        teamCode = teamCode
      )
    }

    /**
     * Writes name/value pairs in RESPONSE_NAMES order, writing null rather than skipping a field,
     * so the output always has all nineteen keys. Opening and closing the object is up to the
     * caller.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.PlayerFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)

      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)

      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("position")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("jerseyNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.jerseyNumber)

      writer.name("height")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.height)

      writer.name("weight")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.weight)

      writer.name("age")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.age)

      writer.name("college")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.college)

      writer.name("experience")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.experience)

      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)

      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)

      writer.name("leagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)

      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)

    }
  }
}
