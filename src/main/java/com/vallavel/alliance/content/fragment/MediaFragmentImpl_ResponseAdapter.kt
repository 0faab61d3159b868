/*
 * Converts between the JSON form of a media record and MediaFragment in both directions, through
 * three nested adapters. MediaFragment reads the top-level fields and hands the photos object to
 * Photos, which hands each list entry to Item. Item reads only the type name, then rewinds the
 * same buffered object and, for photos, passes it to PhotoFragmentImpl_ResponseAdapter. The
 * adapters keep no state of their own, and each call works only on the arguments it is given.
 * Writing emits every field, nulls included, in a fixed order.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter

/**
 * Silences warnings for shadowed names and for unused parameters or variables in the adapters
 * below. It changes nothing at run time.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE")
public object MediaFragmentImpl_ResponseAdapter {
  public object MediaFragment : Adapter<com.vallavel.alliance.content.fragment.MediaFragment> {
    /**
     * selectName returns a position in this list, and the when branches in fromJson are numbered
     * by it. So index 0 must stay "id", 21 must stay "photos", and so on. Reordering or inserting
     * a name without renumbering the branches sends values to the wrong field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "analyticsId", "analyticsTitle", "analyticsLabel1", "analyticsLabel2", "mediaType", "title", "author", "publishedAt", "startsAt", "endsAt", "imageUrl", "deeplinkUrl", "webUrl", "mobileWebUrl", "vastUrl", "tags", "duration", "mediaUrl", "accessTags", "photoCount", "photos", "leagueCode", "teamCode", "languageCode", "gameId", "gameLeagueCode", "mediaSource")

    /**
     * Builds a MediaFragment from the current JSON object. Each field starts as null and is
     * overwritten when its name is read. So keys may come in any order, a missing key leaves null,
     * and a key seen twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.MediaFragment {
      // Held nullable here although the class field is not, so the loop can run before the value
      // arrives. The non-null check happens only at construction.
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var analyticsLabel1: String? = null
      var analyticsLabel2: String? = null
      var mediaType: MediaType? = null
      var title: String? = null
      var author: String? = null
      var publishedAt: Any? = null
      var startsAt: Any? = null
      var endsAt: Any? = null
      var imageUrl: String? = null
      var deeplinkUrl: String? = null
      var webUrl: String? = null
      var mobileWebUrl: String? = null
      var vastUrl: String? = null
      var tags: List<String?>? = null
      var duration: Int? = null
      var mediaUrl: String? = null
      var accessTags: List<String?>? = null
      var photoCount: Int? = null
      var photos: com.vallavel.alliance.content.fragment.MediaFragment.Photos? = null
      var leagueCode: String? = null
      var teamCode: String? = null
      var languageCode: LanguageCode? = null
      var gameId: String? = null
      var gameLeagueCode: String? = null
      var mediaSource: String? = null

      // Any selectName result outside 0..27 ends the loop. Each branch must consume the whole
      // value of the selected name, so the reader is positioned on the next name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> analyticsLabel1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> analyticsLabel2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null mediaType before MediaType_ResponseAdapter is
          // called. Any other value is decoded by that adapter.
          5 -> mediaType = MediaType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The date-like fields are read with NullableAnyAdapter, so they arrive untyped. Callers
          // must check and cast the runtime type themselves.
          8 -> publishedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> startsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> endsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          11 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> mobileWebUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> vastUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The outer nullable() allows "tags": null. The inner NullableStringAdapter allows null
          // entries, so ["a", null] becomes a two-element list whose second item is null.
          16 -> tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          17 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          18 -> mediaUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> accessTags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          20 -> photoCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() maps a JSON null to a null photos. Otherwise obj() reads the nested object
          // with the Photos adapter below.
          21 -> photos = Photos.obj().nullable().fromJson(reader, customScalarAdapters)
          22 -> leagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          23 -> teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> languageCode = LanguageCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          25 -> gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          26 -> gameLeagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          27 -> mediaSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! throws NullPointerException when the response had no id. A record without one fails
      // here instead of yielding a partial object.
      return com.vallavel.alliance.content.fragment.MediaFragment(
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        analyticsLabel1 = analyticsLabel1,
        analyticsLabel2 = analyticsLabel2,
        mediaType = mediaType,
        title = title,
        author = author,
        publishedAt = publishedAt,
        startsAt = startsAt,
        endsAt = endsAt,
        imageUrl = imageUrl,
        deeplinkUrl = deeplinkUrl,
        webUrl = webUrl,
        mobileWebUrl = mobileWebUrl,
        vastUrl = vastUrl,
        tags = tags,
        duration = duration,
        mediaUrl = mediaUrl,
        accessTags = accessTags,
        photoCount = photoCount,
        photos = photos,
        leagueCode = leagueCode,
        teamCode = teamCode,
        languageCode = languageCode,
        gameId = gameId,
        gameLeagueCode = gameLeagueCode,
        mediaSource = mediaSource
      )
    }

    /**
     * Writes every field as a name/value pair in RESPONSE_NAMES order, writing explicit nulls
     * instead of omitting keys. It does not open or close the enclosing object; that is left to
     * the caller, as obj() does for nested objects.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MediaFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)

      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)

      writer.name("analyticsLabel1")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsLabel1)

      writer.name("analyticsLabel2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsLabel2)

      writer.name("mediaType")
      MediaType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.mediaType)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)

      writer.name("publishedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.publishedAt)

      writer.name("startsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startsAt)

      writer.name("endsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endsAt)

      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)

      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)

      writer.name("mobileWebUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileWebUrl)

      writer.name("vastUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vastUrl)

      writer.name("tags")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)

      writer.name("duration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("mediaUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaUrl)

      writer.name("accessTags")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.accessTags)

      writer.name("photoCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.photoCount)

      writer.name("photos")
      // Photos goes through obj(), which wraps its single items field in its own nested object.
      Photos.obj().nullable().toJson(writer, customScalarAdapters, value.photos)

      writer.name("leagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)

      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)

      writer.name("languageCode")
      LanguageCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.languageCode)

      writer.name("gameId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameId)

      writer.name("gameLeagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameLeagueCode)

      writer.name("mediaSource")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaSource)

    }
  }

  public object Photos : Adapter<com.vallavel.alliance.content.fragment.MediaFragment.Photos> {
    public val RESPONSE_NAMES: List<String> = listOf("items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.MediaFragment.Photos {
      var items: List<com.vallavel.alliance.content.fragment.MediaFragment.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list entry, and the rewind in Item.fromJson depends on this
          // buffering to read the same entry a second time. A null list becomes null, and an empty
          // list stays empty.
          0 -> items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.fragment.MediaFragment.Photos(
        items = items
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MediaFragment.Photos,
    ) {
      writer.name("items")
      // Uses the same obj(true) wrapping as fromJson, so written items nest the same way as read
      // ones.
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)

    }
  }

  /**
   * Reads one gallery entry in two passes over the same object. The second pass happens only when
   * the type name marks it as a photo.
   */
  public object Item : Adapter<com.vallavel.alliance.content.fragment.MediaFragment.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.fragment.MediaFragment.Item {
      var __typename: String? = null

      // Any selectName result other than 0 ends this loop, so the first pass takes nothing but
      // __typename.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only the exact type name "Photo" fills photoFragment; any other name leaves it null.
      // Example: {"__typename":"Photo","id":"p1","orderBy":2} yields Item("Photo",
      // PhotoFragment(id="p1", orderBy=2, rest null)), while a "Video" entry yields Item("Video",
      // null).
      var photoFragment: PhotoFragment? = null
      if (__typename == "Photo") {
        // Returns the buffered reader to the start of this entry, so the photo adapter sees all
        // its keys, including those already passed in the first loop.
        reader.rewind()
        photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader, customScalarAdapters)
      }

      // __typename!! throws when the entry had no type name. The check runs after the photo
      // branch, which a null name never enters.
      return com.vallavel.alliance.content.fragment.MediaFragment.Item(
        __typename = __typename!!,
        photoFragment = photoFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.fragment.MediaFragment.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Photo fields are written into this same object right after __typename, not under a nested
      // key, matching how fromJson read them from one flat object. An entry without photoFragment
      // is written as just its type name.
      if (value.photoFragment != null) {
        PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters, value.photoFragment)
      }
    }
  }
}
