/*
 * Describes one Apollo GraphQL query that lists media for a league, team and language, optionally
 * filtered by tag, limited in count and continued from a token. The client takes the id, document
 * and name from the companion constants, writes the variables through the variables adapter, and
 * parses the reply with the response adapter into Data, then ListMedia, then a list of Item, each
 * wrapping a MediaFragment.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.AllMediaQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.AllMediaQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.AllMediaQuerySelections
import com.vallavel.alliance.content.type.LanguageCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The three Optional variables default to Absent, which Apollo keeps distinct from
 * Optional.Present(null).
 */
data class AllMediaQuery(
    val leagueCode: String,
    val teamCode: String,
    val languageCode: LanguageCode,
    val filterByTag: Optional<String?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val nextToken: Optional<String?> = Optional.Absent,
) : Query<AllMediaQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AllMediaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AllMediaQuery_ResponseAdapter.Data.obj()

  /**
   * The full package name is needed because Query here already means the imported Apollo
   * interface; the selections come from AllMediaQuerySelections.root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(AllMediaQuerySelections.root).build()

  data class Data(
    val listMedia: ListMedia?,
  ) : Query.Data

  /**
   * nextToken is returned beside items, and the document also accepts nextToken as an argument.
   */
  data class ListMedia(
    val items: List<Item>?,
    val nextToken: String?,
  )

  data class Item(
    val __typename: String,
    val mediaFragment: MediaFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "2d7f1f8bee6bc03d5a5c5829b75311a4128f2d11930c92dadd7493e241b75559"

    /**
     * listAllMedia is aliased to listMedia, matching Data's field, and PhotoFragment is included
     * because MediaFragment's photos spread it.
     */
    const val OPERATION_DOCUMENT: String =
        "query allMedia(" +
        "\$leagueCode: String!, " +
        "\$teamCode: String!, " +
        "\$languageCode: LanguageCode!, " +
        "\$filterByTag: String, " +
        "\$limit: Int, " +
        "\$nextToken: String" +
        ") { listMedia: listAllMedia(" +
        "leagueCode: \$leagueCode, " +
        "teamCode: \$teamCode, " +
        "languageCode: \$languageCode, " +
        "filterByTag: \$filterByTag, " +
        "limit: \$limit, " +
        "nextToken: \$nextToken" +
        ") { items { __typename ...MediaFragment } nextToken } }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }  fragment MediaFragment on Media { id analyticsId analyticsTitle analyticsLabel1 analyticsLabel2 mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode mediaSource }"

    const val OPERATION_NAME: String = "allMedia"
  }
}
