/*
 * Apollo query that fetches a single Media through getMedia. mediaType, leagueCode and teamCode
 * are required variables, and lookupKey may be null. MediumQuery_VariablesAdapter writes the
 * variables, and MediumQuery_ResponseAdapter reads the reply into Data and GetMedia. GetMedia's
 * mediaFragment carries the media fields, including nested photos selected through PhotoFragment.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.MediumQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.MediumQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.MediumQuerySelections
import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * One media item of a league and team, looked up by its key. getMedia is null when nothing matches.
 */
public data class MediumQuery(
  public val mediaType: MediaType,
  public val leagueCode: String,
  public val teamCode: String,
  public val lookupKey: String?,
) : Query<MediumQuery.Data> {
  /**
   * id, document and name are companion constants, identical for every instance whatever its
   * variables.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = MediumQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the generated adapter so Data is read from a JSON object.
   */
  public override fun adapter(): Adapter<Data> = MediumQuery_ResponseAdapter.Data.obj()

  /**
   * The root is the data field of type Query, with MediumQuerySelections.root as its selections.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(MediumQuerySelections.root).build()

  /**
   * Unlike the list queries, the result is one object with no items wrapper.
   */
  public data class Data(
    public val getMedia: GetMedia?,
  ) : Query.Data

  /**
   * Every media field, including photos, is reached through mediaFragment; __typename is the only
   * field read directly here.
   */
  public data class GetMedia(
    public val __typename: String,
    public val mediaFragment: MediaFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "8b2e4c6a1d3f5e7092a4b6c8d0e2f4a6b8c0d2e4f6a8b0c2d4e6f8a0b2c4d6e8"

    public const val OPERATION_NAME: String = "medium"

    /**
     * lookupKey is declared String without !, which matches the nullable Kotlin field; the other
     * three variables are required both here and in the constructor.
     */
    public const val OPERATION_DOCUMENT: String =
        "query medium(${'$'}mediaType: MediaType!, ${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}lookupKey: String) { getMedia(mediaType: ${'$'}mediaType, leagueCode: ${'$'}leagueCode, teamCode: ${'$'}teamCode, lookupKey: ${'$'}lookupKey) { __typename ...MediaFragment } }  fragment MediaFragment on Media { id analyticsId analyticsTitle analyticsLabel1 analyticsLabel2 mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode mediaSource }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }"
  }
}
