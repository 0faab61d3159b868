/*
 * Queries media through a GraphQL client with a search scoped to a league, team and language, and
 * hands the results to a callback. getMedias reads the language code from the persona and then
 * picks a query with a media type or one without. Both paths build the same filter with
 * generateFilters and fall back to the current persona's league and team codes when none are
 * passed. The given fetch policy is set as both fetch and refetch policy, and collecting the flow
 * suspends the caller until the query flow completes.
 */
package com.vallavel.alliance.data

import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.SearchableMediaFilterInput
import com.vallavel.alliance.content.type.SearchableStringFilterInput
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.refetchPolicy

object MediaDataProvider {

  suspend fun getMedias(
    mediaType: MediaType? = null,
    filterKey: String? = null,
    maxRows: Int = 25,
    leagueCode: String? = null,
    teamCode: String? = null,
    fetchPolicy: FetchPolicy,
    callback: (List<Any>) -> Unit
  ) {
    // A null mediaType leaves the type out of the query, so results of every type come back; a
    // non-null type goes to the typed path, which adds it to the query.
    mediaType?.let { type ->
      val languageCode = LanguageProvider.getMediaLanguageCodeFromPersona()
      getMediaWithLanguageAndType(type, languageCode, filterKey, maxRows, leagueCode, teamCode, fetchPolicy, callback)
    } ?: run {
      val languageCode = LanguageProvider.getMediaLanguageCodeFromPersona()
      getAllMediaWithLanguage(languageCode, filterKey, maxRows, leagueCode, teamCode, fetchPolicy, callback)
    }
  }

  private suspend fun getAllMediaWithLanguage(
    languageCode: LanguageCode,
    filterKey: String? = null,
    maxRows: Int = 25,
    leagueCode: String? = null,
    teamCode: String? = null,
    cachePolicy: FetchPolicy = FetchPolicy.NetworkFirst,
    callback: (List<Any>) -> Unit
  ) {
    // An explicit league or team code wins over the persona's, and each is resolved on its own, so
    // passing only leagueCode still takes the team code from the persona. rows is always Present
    // because maxRows is a non-null Int, defaulting to 25.
    val model = SearchMediaQuery(
      leagueCode = leagueCode ?: AppPersonaProvider.currentPersona.getMediaLeagueCode(),
      teamCode = teamCode ?: AppPersonaProvider.currentPersona.getMediaTeamCode(),
      language = Optional.Present(languageCode),
      filter = generateFilters(filterKey),
      rows = Optional.presentIfNotNull(maxRows)
    )
    // Each emission goes to the collector built around callback, and collect returns only once the
    // flow ends.
    DataProvider.contentGraphClient.query(model)
      .fetchPolicy(cachePolicy)
      .refetchPolicy(cachePolicy)
      .toFlow()
      .collect(AllMediaWithLanguageCollector(callback))
  }

  private suspend fun getMediaWithLanguageAndType(
    mediaType: MediaType,
    languageCode: LanguageCode,
    filterKey: String? = null,
    maxRows: Int = 25,
    leagueCode: String? = null,
    teamCode: String? = null,
    cachePolicy: FetchPolicy,
    callback: (List<Any>) -> Unit
  ) {
    val model = SearchMediaQuery(
      type = Optional.presentIfNotNull(mediaType),
      leagueCode = leagueCode ?: AppPersonaProvider.currentPersona.getMediaLeagueCode(),
      teamCode = teamCode ?: AppPersonaProvider.currentPersona.getMediaTeamCode(),
      language = Optional.Present(languageCode),
      filter = generateFilters(filterKey),
      rows = Optional.presentIfNotNull(maxRows)
    )
    DataProvider.contentGraphClient.query(model)
      .fetchPolicy(cachePolicy)
      .refetchPolicy(cachePolicy)
      .toFlow()
      .collect(MediaWithLanguageAndTypeCollector(callback))
  }

  /**
   * Combines tag filters under an and, so a returned item must match each one. The fixed tag
   * filter is always added, and a non-null filterKey adds an eq match on tags: filterKey "news"
   * yields an and of two filters, while null yields an and of one.
   */
  private fun generateFilters(filterKey: String? = null): SearchableMediaFilterInput {
    val filters: MutableList<SearchableMediaFilterInput> = mutableListOf()
    filters.add(
      SearchableMediaFilterInput(
        tags = Optional.Present(
          SearchableStringFilterInput(
            Optional.presentIfNotNull("fr-live-game")
          )
        )
      )
    )
    filterKey?.let { key ->
      filters.add(
        SearchableMediaFilterInput(
          tags = Optional.presentIfNotNull(
            SearchableStringFilterInput(
              eq = Optional.presentIfNotNull(key)
            )
          )
        )
      )
    }
    return SearchableMediaFilterInput(
      and = Optional.presentIfNotNull(
        filters.toList()
      )
    )
  }
}
