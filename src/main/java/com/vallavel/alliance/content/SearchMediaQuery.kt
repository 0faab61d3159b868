/*
 * Describes the GraphQL searchMedia query for Apollo. SearchMediaQuery_VariablesAdapter turns the
 * constructor values into variables. type, language and rows are Optional and default to
 * Optional.Absent, while leagueCode, teamCode and filter must be given. Because type has a default
 * yet comes first, a caller that omits it must pass the rest by name.
 * SearchMediaQuery_ResponseAdapter parses the reply into Data, whose optional SearchMedia holds a
 * nullable list of Item values, each pairing __typename with the MediaFragment fields.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.SearchMediaQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.SearchMediaQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.SearchMediaQuerySelections
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.SearchableMediaFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import com.apollographql.apollo3.api.Optional

/**
 * Searches the media of a league and team. An Absent type searches every media type; filter is required, so at least an empty filter is sent.
 */
public data class SearchMediaQuery(
  public val type: Optional<MediaType?> = Optional.Absent,
  public val leagueCode: String,
  public val teamCode: String,
  public val language: Optional<LanguageCode?> = Optional.Absent,
  public val filter: SearchableMediaFilterInput,
  public val rows: Optional<Int?> = Optional.Absent,
) : Query<SearchMediaQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = SearchMediaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public override fun adapter(): Adapter<Data> = SearchMediaQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(SearchMediaQuerySelections.root).build()

  public data class Data(
    public val searchMedia: SearchMedia?,
  ) : Query.Data

  /**
   * items is nullable and, when present, may be empty; its elements are typed Item, not Item?, so
   * a list never holds null entries.
   */
  public data class SearchMedia(
    public val items: List<Item>?,
  )

  public data class Item(
    public val __typename: String,
    public val mediaFragment: MediaFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "a4c6e8f0b2d4f6a8c0e2b4d6f8a0c2e4b6d8f0a2c4e6b8d0f2a4c6e8b0d2f4a6"

    public const val OPERATION_NAME: String = "searchMedia"

    /**
     * The language variable feeds the languageCode argument and rows feeds limit, so the Kotlin
     * names differ from the server's argument names. filter is the only non-null input object.
     * MediaFragment spreads PhotoFragment inside photos, so both fragment definitions travel in
     * this one string.
     */
    public const val OPERATION_DOCUMENT: String =
        "query searchMedia(${'$'}type: MediaType, ${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}language: LanguageCode, ${'$'}filter: SearchableMediaFilterInput!, ${'$'}rows: Int) { searchMedia(type: ${'$'}type, leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode, languageCode: ${'$'}language, filter: ${'$'}filter, limit: ${'$'}rows) { items { __typename ...MediaFragment } } }  fragment MediaFragment on Media { id analyticsId analyticsTitle analyticsLabel1 analyticsLabel2 mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode mediaSource }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }"
  }
}
