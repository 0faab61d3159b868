package com.vallavel.alliance.components.games

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Games of a schedule listing, grouped into tabs (one per group name). The live group is the one
 * holding the game in progress, else the next game, else the first; the list shows the games of
 * the selected group.
 */
abstract class GameViewModel : ContentViewModel() {
    /** Tabs as (group name, games of the group, content description). */
    val tabs = MutableLiveData<List<Triple<String, List<Game>, String>>>()
    val liveGroup = MutableLiveData<String>()
    protected val mGames = MutableLiveData<List<Game>>()
    private var mTrackingActive = false

    /** The persona's team for a team schedule, null for the whole league. */
    protected abstract fun teamCode(persona: Persona): String?

    /** The group (tab) name of a game. */
    protected abstract fun groupName(game: Game): String

    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getAppAndPersona { _, persona ->
            viewModelScope.launch {
                try {
                    mGames.value = DataProvider.getGames(persona.leagueCode, teamCode(persona), FetchPolicy.NetworkFirst)
                        .filterIsInstance<Game>()
                        .sortedBy { it.startsAt }
                } catch (e: Exception) {
                    Timber.v("Games request for component ${mComponent?.lookupKey} failed: ${e.message}")
                    mGames.value = emptyList()
                }
            }
        }
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mGames.observe(observer) { games ->
            val groups = games.groupBy { groupName(it) }
            tabs.value = groups.map { (name, groupGames) -> Triple(name, groupGames, "$name, ${groupGames.size} games") }
            val liveGame = games.firstOrNull { it.isInProgress } ?: games.firstOrNull { it.isNextGame }
            val group = liveGame?.let { groupName(it) } ?: groups.keys.firstOrNull()
            if (group != null && (liveGroup.value == null || !groups.containsKey(liveGroup.value))) {
                liveGroup.value = group
            } else {
                recomputeResultList()
            }
        }
    }

    override fun recomputeResultList() {
        recomputeGamesInGrouping(preserveLocation = false)
    }

    /**
     * Shows the games of the live group; with preserveLocation the list keeps its scroll place
     * (the fragment only scrolls to the live game on the first load).
     */
    fun recomputeGamesInGrouping(preserveLocation: Boolean) {
        val group = liveGroup.value
        val games = tabs.value?.firstOrNull { it.first == group }?.second ?: mGames.value ?: emptyList()
        Timber.v("Games in group $group: ${games.size} (preserve location: $preserveLocation)")
        results.value = games
    }

    fun onTabSelected(position: Int, name: String) {
        val tabName = tabs.value?.getOrNull(position)?.first ?: name
        if (liveGroup.value != tabName) liveGroup.value = tabName
    }

    /** The next non-empty list shown is reported as viewed once. */
    fun activateGameListTracking() {
        mTrackingActive = true
    }

    fun trackGameListViewed(component: Component?, items: List<Any>?) {
        if (!mTrackingActive || items.isNullOrEmpty() || component?.trackingName == null) return
        mTrackingActive = false
        CoreModule.mainStore.dispatchMainThread(
            ScreenViewedAnalyticsAction(trackingName = component.trackingName, component = component)
        )
    }
}
