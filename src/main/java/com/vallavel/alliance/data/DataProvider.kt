/*
 * Fetches content from the content GraphQL graph through one shared Apollo client and turns each
 * response into the app's content models. The client is created on first use, either by the
 * contentGraphClient getter or by clearContentCache, and every query in the object goes through
 * that getter. Missing arguments such as league, team and persona keys are filled in from
 * AppPersonaProvider.currentPersona at call time. loadModelObject sends a type name to one private
 * single-item fetcher, and each fetcher returns null when the response has no data or converts to
 * a different type.
 */
package com.vallavel.alliance.data

import android.annotation.SuppressLint
import android.content.Context
import com.vallavel.alliance.content.EventQuery
import com.vallavel.alliance.content.GameQuery
import com.vallavel.alliance.content.GamesQuery
import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.PlayerQuery
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.content.Event
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.http.httpCache
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import java.util.LinkedList
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber
import kotlin.jvm.JvmStatic

/**
 * Only the app context is stored, otherwise memory will leak for static fields.
 */
@SuppressLint("StaticFieldLeak")
object DataProvider {

    private var mAppContext: Context? = null
    /**
     * Set only by the contentGraphClient getter or by clearContentCache, so every query and cache
     * clear acts on the same client instance.
     */
    private lateinit var mContentApolloClient: ApolloClient

    @JvmStatic
    fun init(context: Context) {
        // Keeping applicationContext rather than the passed context means an Activity handed to
        // init is never held by this singleton.
        mAppContext = context.applicationContext
    }

    /**
     * Apollo client for the content graph, created on first use.
     */
    val contentGraphClient: ApolloClient
        get() {
            // The isInitialized check builds the client once; later reads return the same
            // instance.
            if (!::mContentApolloClient.isInitialized) {
                mContentApolloClient =
                    NetworkClientFactory.getContentApolloClient()
            }

            return mContentApolloClient
        }

    /**
     * Clears the content normalized cache and the http cache.
     */
    fun clearContentCache() {
        // The client is built here too, so clearing before any query still runs against a real
        // client instead of failing on the uninitialized lateinit field.
        if (!::mContentApolloClient.isInitialized) {
            mContentApolloClient =
                NetworkClientFactory.getContentApolloClient()
        }

        try {
            // Apollo raises IllegalStateException when the client has no HTTP cache configured, so
            // that case is only logged and the normalized store is still cleared below.
            mContentApolloClient.httpCache.clearAll()
        } catch (e: IllegalStateException) {
            Timber.w("There is no content http cache to clear")
        }

        try {
            // Runs whether or not the HTTP cache clear above succeeded.
            mContentApolloClient.apolloStore.clearAll()
        } catch (e: IllegalStateException) {
            Timber.w("There is no content apollo store to clear")
        }
    }

    /**
     * personaLookupKey's default is read when the function is called, so it follows the persona
     * current at that moment and not when the object was created.
     */
    suspend fun getMarketingCardGroups(
        componentLookupKey: String? = "",
        personaLookupKey: String? = AppPersonaProvider.currentPersona.lookupKey,
        cachePolicy: FetchPolicy
    ): List<Any> {
        // The language code is lowercased before it goes into the query.
        val strippedTag =
            LanguageProvider.getMediaLanguageCodeFromPersona().toString().lowercase()

        // Pass the user's tags only when present
        val tags = Optional.presentIfNotNull(UserProvider.getTags())

        // A null componentLookupKey is sent as an empty string, the same as the default.
        val query = MarketingCardGroupsQuery(
            personaLookupKey,
            componentLookupKey ?: "",
            strippedTag,
            tags
        )
        // Stays empty when any level of the response path is null, so callers get an empty list
        // instead of null.
        val groups = LinkedList<Any>()

        val queryResponse = contentGraphClient.query(query)
            .fetchPolicy(cachePolicy)
            .execute()

        queryResponse.data?.listMarketingCardGroups?.items?.let {
            // Each raw item is converted by ConversionUtil.boxList, which is why the element type
            // is Any.
            groups.addAll(ConversionUtil.boxList(it))
        }

        return groups
    }

    suspend fun getGames(
        leagueCode: String?,
        teamCode: String?,
        fetchPolicy: FetchPolicy
    ): List<Any> {
        // Only the league falls back to the persona; teamCode stays null when not given.
        val localLeagueCode = leagueCode ?: AppPersonaProvider.currentPersona.getLeagueCodeNN()

        // A null teamCode lists the whole league. Decorations are asked for, since the schedule
        // rows show the persona team's sponsor.
        val queryResponse = contentGraphClient
            .query(
                GamesQuery(
                    leagueCode = localLeagueCode,
                    teamCode = teamCode,
                    withDecorations = true,
                    decorationsForPersonaLookupKey = AppPersonaProvider.currentPersona.lookupKey
                )
            )
            .fetchPolicy(fetchPolicy)
            .execute()

        // Each item is boxed from its gameFragment, and a missing data, listGames or items gives
        // an empty list.
        return queryResponse.data?.listGames?.items?.map { Game.box(it.gameFragment) } ?: emptyList()
    }

    /**
     * For example, loadModelObject("player", "p1") runs one PlayerQuery with the persona's league
     * and team codes. Each branch awaits its own async block at once, so only one query runs per
     * call.
     */
    suspend fun loadModelObject(
        modelType: String,
        mId: String?,
        mediaType: MediaType = MediaType.article,
        personType: PersonType? = null,
        entityId: String? = "",
        teamCode: String? = null,
        leagueCode: String? = null
    ): IContent? = coroutineScope {
        // A null id returns null before any query is built, whatever the model type.
        if (mId == null) {
            return@coroutineScope null
        }

        // An unknown modelType string falls to else and returns null without a network call.
        when (modelType) {
            "person" -> async {
                getPerson(
                    mId,
                    personType,
                    teamCode,
                    leagueCode
                )
            }.await()

            "player" -> async {
                getPlayer(
                    mId,
                    teamCode,
                    leagueCode
                )
            }.await()

            "game" -> async { getGame(mId) }.await()

            "event" -> async { getEvent(mId, entityId) }.await()

            "media" -> async {
                getMedia(
                    mId,
                    mediaType,
                    teamCode,
                    leagueCode
                )
            }.await()

            else -> null
        }
    }

    /**
     * Uses the persona's media-specific league and team codes, not the general ones used by
     * getPlayer and getPerson. No fetch policy is set, so the client's default applies.
     */
    private suspend fun getMedia(
        id: String?,
        mediaType: MediaType = MediaType.article,
        teamCode: String? = null,
        leagueCode: String? = null
    ): Media? {
        val localLeagueCode = leagueCode ?: AppPersonaProvider.currentPersona.getMediaLeagueCode()
        val localTeamCode = teamCode ?: AppPersonaProvider.currentPersona.getMediaTeamCode()

        val queryResponse = contentGraphClient
            .query(
                MediumQuery(
                    mediaType = mediaType,
                    leagueCode = localLeagueCode,
                    teamCode = localTeamCode,
                    lookupKey = id
                )
            )
            .execute()

        queryResponse.data?.getMedia?.let {
            // The as? cast gives null when ConversionUtil.box returns a model other than Media.
            return ConversionUtil.box(it) as? Media
        }
        return null
    }

    private suspend fun getGame(
        id: String?
    ): Game? {
        // The league always comes from the persona, and a null id is sent as an empty string.
        val queryResponse = contentGraphClient.query(
            GameQuery(
                AppPersonaProvider.currentPersona.getLeagueCodeNN(),
                id.orEmpty(),
                false,
                AppPersonaProvider.currentPersona.lookupKey
            )
        ).execute()

        queryResponse.data?.getGame?.let {
            return ConversionUtil.box(it) as? Game
        }
        return null
    }

    private suspend fun getPlayer(
        id: String?,
        teamCode: String? = null,
        leagueCode: String? = null
    ): Player? {

        // A caller's league and team override the persona values one at a time, so one can be
        // passed while the other falls back.
        val localLeagueCode = leagueCode ?: AppPersonaProvider.currentPersona.getLeagueCodeNN()
        val localTeamCode = teamCode ?: AppPersonaProvider.currentPersona.getTeamCodeNN()

        val queryResponse = contentGraphClient
            .query(
                PlayerQuery(
                    leagueCode = localLeagueCode,
                    teamCode = localTeamCode,
                    lookupKey = id
                )
            )
            .execute()

        queryResponse.data?.getPlayer?.let {
            return ConversionUtil.box(it) as? Player
        }
        return null
    }

    private suspend fun getPerson(
        id: String?,
        personType: PersonType?,
        teamCode: String? = null,
        leagueCode: String? = null
    ): Person? {
        // A person query needs a type, so a null personType returns null without contacting the
        // server.
        if (personType == null) {
            return null
        }

        val localLeagueCode = leagueCode ?: AppPersonaProvider.currentPersona.getLeagueCodeNN()
        val localTeamCode = teamCode ?: AppPersonaProvider.currentPersona.getTeamCodeNN()

        val queryResponse = contentGraphClient
            .query(
                PersonQuery(
                    leagueCode = localLeagueCode,
                    teamCode = localTeamCode,
                    lookupKey = id,
                    personType
                )
            )
            .execute()

        queryResponse.data?.getPerson?.let {
            return ConversionUtil.box(it) as? Person
        }
        return null
    }

    private suspend fun getEvent(
        id: String?,
        entityId: String?
    ): Event? {
        // A null entityId or id is sent as an empty string, because EventQuery takes non-null
        // values.
        val queryResponse =
            contentGraphClient.query(
                EventQuery(
                    entityId = entityId.orEmpty(),
                    id = id.orEmpty()
                )
            ).execute()

        queryResponse.data?.getEvent?.let {
            return ConversionUtil.box(it) as? Event
        }
        return null
    }
}
