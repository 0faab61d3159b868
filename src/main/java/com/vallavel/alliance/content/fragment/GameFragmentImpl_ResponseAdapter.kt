/*
 * Converts GameFragment and its nested Decorations, Item and Sponsor between JSON and Kotlin
 * objects. Each fromJson starts every property at null, matches incoming names against
 * RESPONSE_NAMES in whatever order the JSON supplies them, and dispatches on the index. Each
 * toJson writes every property, nulls included, in RESPONSE_NAMES order. None of these adapters
 * opens or closes its own JSON object; the caller does that. The nested levels are wrapped with
 * obj(), so GameFragment, Decorations, Item and Sponsor each get their own object. The adapters
 * share no state beyond their constant name lists.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The suppressions cover shadowed names and unused variables or anonymous parameters anywhere
 * inside this object.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE")
public object GameFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the flat fields of GameFragment and delegates only decorations to a nested
   * adapter.
   */
  public object GameFragment : Adapter<com.vallavel.alliance.content.fragment.GameFragment> {
    /**
     * Order matters here: the position of each name is its branch number in fromJson. For example,
     * "startsAt" sits at index 9 and is read by branch 9 with NullableAnyAdapter. Adding or moving
     * a name means renumbering the when branches to match; otherwise values land in the wrong
     * variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("leagueCode", "seasonCode", "id", "analyticsId", "analyticsTitle", "statId", "seasonType", "seasonTypeTranslationKey", "gameType", "startsAt", "dateTbd", "clock", "phase", "phaseTranslationKey", "broadcastChannels", "isFinal", "isUnplayed", "isPostponed", "startsAtDisplayOverride", "startsAtDisplayOverrideTranslationKey", "status", "statusTranslationKey", "venueName", "venueLocation", "homeTeamCode", "homeTeamId", "visitorTeamCode", "visitorTeamId", "teamOneCode", "teamOneId", "teamOneName", "teamOneScore", "teamOneRecord", "teamOneLogoUrl", "teamOneBroadcastChannels", "teamTwoCode", "teamTwoId", "teamTwoName", "teamTwoScore", "teamTwoRecord", "teamTwoLogoUrl", "teamTwoBroadcastChannels", "winningTeamId", "winningTeamCode", "webUrl", "ticketingUrl", "deeplinkUrl", "week", "isBye", "eventId", "decorations")

    /**
     * Expects the reader to be positioned inside the game object already. It stops at the object's
     * end without calling endObject and leaves that to the caller.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.GameFragment {
      // Every field starts as null, so a key missing from the JSON leaves its property null rather
      // than failing.
      var leagueCode: String? = null
      var seasonCode: String? = null
      // id is nullable only while reading, and the constructor call below requires it to be set.
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var statId: String? = null
      var seasonType: String? = null
      var seasonTypeTranslationKey: String? = null
      var gameType: String? = null
      // startsAt has no fixed type; it takes whatever NullableAnyAdapter produces, such as a
      // string, number, boolean, map or list, or null.
      var startsAt: Any? = null
      // Booleans here have three states: true, false, or null when the server sent null or left
      // the key out.
      var dateTbd: Boolean? = null
      // clock, phase and status are kept as plain strings; this adapter does no parsing into
      // numbers or enums.
      var clock: String? = null
      var phase: String? = null
      var phaseTranslationKey: String? = null
      var broadcastChannels: String? = null
      var isFinal: Boolean? = null
      var isUnplayed: Boolean? = null
      var isPostponed: Boolean? = null
      var startsAtDisplayOverride: String? = null
      var startsAtDisplayOverrideTranslationKey: String? = null
      var status: String? = null
      var statusTranslationKey: String? = null
      var venueName: String? = null
      var venueLocation: String? = null
      var homeTeamCode: String? = null
      var homeTeamId: String? = null
      var visitorTeamCode: String? = null
      var visitorTeamId: String? = null
      var teamOneCode: String? = null
      var teamOneId: String? = null
      var teamOneName: String? = null
      // Scores stay null when absent, and 0 is stored only when the JSON actually holds 0.
      var teamOneScore: Int? = null
      var teamOneRecord: String? = null
      var teamOneLogoUrl: String? = null
      var teamOneBroadcastChannels: String? = null
      var teamTwoCode: String? = null
      var teamTwoId: String? = null
      var teamTwoName: String? = null
      var teamTwoScore: Int? = null
      var teamTwoRecord: String? = null
      var teamTwoLogoUrl: String? = null
      var teamTwoBroadcastChannels: String? = null
      var winningTeamId: String? = null
      var winningTeamCode: String? = null
      var webUrl: String? = null
      var ticketingUrl: String? = null
      var deeplinkUrl: String? = null
      // week keeps null distinct from 0, the same way the scores do.
      var week: Int? = null
      var isBye: Boolean? = null
      var eventId: String? = null
      // decorations keeps its nested model type and is filled only by branch 50.
      var decorations: com.vallavel.alliance.content.fragment.GameFragment.Decorations? = null

      // Loops until selectName reports no further name from RESPONSE_NAMES. Each matched pass
      // reads exactly one value.
      while (true) {
        // selectName returns the matching index, so the order of JSON keys does not matter. A
        // repeated key simply overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Nullable string fields accept both a JSON string and JSON null.
          0 -> leagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> seasonCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // id is the only field read with StringAdapter. Its Adapter<String> type cannot return
          // null, so a JSON null id makes this call fail instead of being stored.
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> statId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> seasonType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> seasonTypeTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> gameType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The value is read as-is, so callers must check the runtime type of startsAt before
          // using it.
          9 -> startsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // NullableBooleanAdapter keeps a JSON null as null instead of turning it into false.
          10 -> dateTbd = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> clock = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> phase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> phaseTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // broadcastChannels is a single nullable string, not an array.
          14 -> broadcastChannels = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> isFinal = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> isUnplayed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> isPostponed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> startsAtDisplayOverride = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> startsAtDisplayOverrideTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> statusTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> venueName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          23 -> venueLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> homeTeamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          25 -> homeTeamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          26 -> visitorTeamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          27 -> visitorTeamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          28 -> teamOneCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          29 -> teamOneId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          30 -> teamOneName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Integers go through NullableIntAdapter, and the same holds for teamTwoScore and week.
          31 -> teamOneScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          32 -> teamOneRecord = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          33 -> teamOneLogoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          34 -> teamOneBroadcastChannels = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          35 -> teamTwoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          36 -> teamTwoId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          37 -> teamTwoName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          38 -> teamTwoScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          39 -> teamTwoRecord = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          40 -> teamTwoLogoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          41 -> teamTwoBroadcastChannels = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          42 -> winningTeamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          43 -> winningTeamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          44 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          45 -> ticketingUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          46 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          47 -> week = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          48 -> isBye = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          49 -> eventId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // decorations is an object, so obj() opens and closes it around Decorations.fromJson,
          // and nullable() lets a JSON null through as null. The wrapper is unbuffered because
          // Decorations never calls rewind().
          50 -> decorations = Decorations.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Builds the result once all keys are read. id!! throws a NullPointerException if the JSON
      // never contained id, while every other missing key yields null.
      return com.vallavel.alliance.content.fragment.GameFragment(
        leagueCode = leagueCode,
        seasonCode = seasonCode,
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        statId = statId,
        seasonType = seasonType,
        seasonTypeTranslationKey = seasonTypeTranslationKey,
        gameType = gameType,
        startsAt = startsAt,
        dateTbd = dateTbd,
        clock = clock,
        phase = phase,
        phaseTranslationKey = phaseTranslationKey,
        broadcastChannels = broadcastChannels,
        isFinal = isFinal,
        isUnplayed = isUnplayed,
        isPostponed = isPostponed,
        startsAtDisplayOverride = startsAtDisplayOverride,
        startsAtDisplayOverrideTranslationKey = startsAtDisplayOverrideTranslationKey,
        status = status,
        statusTranslationKey = statusTranslationKey,
        venueName = venueName,
        venueLocation = venueLocation,
        homeTeamCode = homeTeamCode,
        homeTeamId = homeTeamId,
        visitorTeamCode = visitorTeamCode,
        visitorTeamId = visitorTeamId,
        teamOneCode = teamOneCode,
        teamOneId = teamOneId,
        teamOneName = teamOneName,
        teamOneScore = teamOneScore,
        teamOneRecord = teamOneRecord,
        teamOneLogoUrl = teamOneLogoUrl,
        teamOneBroadcastChannels = teamOneBroadcastChannels,
        teamTwoCode = teamTwoCode,
        teamTwoId = teamTwoId,
        teamTwoName = teamTwoName,
        teamTwoScore = teamTwoScore,
        teamTwoRecord = teamTwoRecord,
        teamTwoLogoUrl = teamTwoLogoUrl,
        teamTwoBroadcastChannels = teamTwoBroadcastChannels,
        winningTeamId = winningTeamId,
        winningTeamCode = winningTeamCode,
        webUrl = webUrl,
        ticketingUrl = ticketingUrl,
        deeplinkUrl = deeplinkUrl,
        week = week,
        isBye = isBye,
        eventId = eventId,
        decorations = decorations
      )
    }

    /**
     * Writes names and values only, into an object the caller has already opened. The key order is
     * fixed and does not depend on the order in which fromJson saw the keys.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.GameFragment,
    ) {
      // Each property is written even when null, so the output always has all 51 keys; a null
      // clock, for example, becomes "clock": null.
      writer.name("leagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)

      writer.name("seasonCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.seasonCode)

      writer.name("id")
      // StringAdapter takes a non-null String, matching the non-null id in the model.
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)

      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)

      writer.name("statId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statId)

      writer.name("seasonType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.seasonType)

      writer.name("seasonTypeTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.seasonTypeTranslationKey)

      writer.name("gameType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameType)

      writer.name("startsAt")
      // startsAt is written with the same adapter that read it, NullableAnyAdapter.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startsAt)

      writer.name("dateTbd")
      // Null booleans are written as JSON null, not false.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dateTbd)

      writer.name("clock")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clock)

      writer.name("phase")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phase)

      writer.name("phaseTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phaseTranslationKey)

      writer.name("broadcastChannels")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.broadcastChannels)

      writer.name("isFinal")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFinal)

      writer.name("isUnplayed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUnplayed)

      writer.name("isPostponed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPostponed)

      writer.name("startsAtDisplayOverride")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startsAtDisplayOverride)

      writer.name("startsAtDisplayOverrideTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startsAtDisplayOverrideTranslationKey)

      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("statusTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusTranslationKey)

      writer.name("venueName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.venueName)

      writer.name("venueLocation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.venueLocation)

      writer.name("homeTeamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeTeamCode)

      writer.name("homeTeamId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeTeamId)

      writer.name("visitorTeamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.visitorTeamCode)

      writer.name("visitorTeamId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.visitorTeamId)

      writer.name("teamOneCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneCode)

      writer.name("teamOneId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneId)

      writer.name("teamOneName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneName)

      writer.name("teamOneScore")
      // teamOneScore is written as a JSON number, or as null when it is null.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.teamOneScore)

      writer.name("teamOneRecord")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneRecord)

      writer.name("teamOneLogoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneLogoUrl)

      writer.name("teamOneBroadcastChannels")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneBroadcastChannels)

      writer.name("teamTwoCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoCode)

      writer.name("teamTwoId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoId)

      writer.name("teamTwoName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoName)

      writer.name("teamTwoScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.teamTwoScore)

      writer.name("teamTwoRecord")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoRecord)

      writer.name("teamTwoLogoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoLogoUrl)

      writer.name("teamTwoBroadcastChannels")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoBroadcastChannels)

      writer.name("winningTeamId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.winningTeamId)

      writer.name("winningTeamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.winningTeamCode)

      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)

      writer.name("ticketingUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticketingUrl)

      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)

      writer.name("week")
      // week is written as a number or null, like the scores.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.week)

      writer.name("isBye")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBye)

      writer.name("eventId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventId)

      writer.name("decorations")
      // decorations, written last, becomes a nested JSON object or null, and obj() writes the
      // braces around Decorations.toJson.
      Decorations.obj().nullable().toJson(writer, customScalarAdapters, value.decorations)

    }
  }

  /**
   * Reads and writes the decorations object, whose only field is the items array.
   */
  public object Decorations : Adapter<com.vallavel.alliance.content.fragment.GameFragment.Decorations> {
    /**
     * There is a single name, so any selectName result other than 0 ends the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.GameFragment.Decorations {
      // items stays null if the key is missing or the JSON holds null.
      var items: List<com.vallavel.alliance.content.fragment.GameFragment.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array element by element, each through a buffered obj() around
          // Item. For example, [{"teamCode":"A"}, {}] gives two Items, the second with both
          // properties null. No nullable() wraps Item, so the list holds no null entries.
          0 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The result is built whether or not items appeared.
      return com.vallavel.alliance.content.fragment.GameFragment.Decorations(
        items = items
      )
    }

    /**
     * Mirrors fromJson: the caller's obj() wrapper opens the decorations object before this writes
     * items.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.GameFragment.Decorations,
    ) {
      writer.name("items")
      // Writes the list back as a JSON array with one object per Item, or null when items is null.
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    }
  }

  /**
   * Reads and writes one decoration entry: a team code and an optional sponsor object.
   */
  public object Item : Adapter<com.vallavel.alliance.content.fragment.GameFragment.Item> {
    /**
     * teamCode maps to branch 0 and sponsor to branch 1, and the two must stay in step.
     */
    public val RESPONSE_NAMES: List<String> = listOf("teamCode", "sponsor")

    /**
     * Relies on the caller's obj(true) to have entered the element object, and reads only the two
     * keys it knows.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.GameFragment.Item {
      var teamCode: String? = null
      var sponsor: com.vallavel.alliance.content.fragment.GameFragment.Sponsor? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // sponsor is its own nested object, read through an unbuffered obj() and allowed to be
          // null.
          1 -> sponsor = Sponsor.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No property is required, so absent keys simply leave teamCode or sponsor null.
      return com.vallavel.alliance.content.fragment.GameFragment.Item(
        teamCode = teamCode,
        sponsor = sponsor
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.GameFragment.Item,
    ) {
      // Writes teamCode, then sponsor, with nulls written explicitly.
      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)

      writer.name("sponsor")
      // A null sponsor is written as JSON null rather than an empty object.
      Sponsor.obj().nullable().toJson(writer, customScalarAdapters, value.sponsor)

    }
  }

  /**
   * Reads and writes the sponsor object's image link and name, both optional strings.
   */
  public object Sponsor : Adapter<com.vallavel.alliance.content.fragment.GameFragment.Sponsor> {
    /**
     * Index 0 is imageUrl and index 1 is name, matching the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("imageUrl", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.GameFragment.Sponsor {
      var imageUrl: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"name":"X"} gives Sponsor(imageUrl = null, name = "X").
      return com.vallavel.alliance.content.fragment.GameFragment.Sponsor(
        imageUrl = imageUrl,
        name = name
      )
    }

    /**
     * Writes imageUrl before name, in the same order as RESPONSE_NAMES.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.GameFragment.Sponsor,
    ) {
      // Both keys are always written, so a Sponsor with no image still emits "imageUrl": null.
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    }
  }
}
