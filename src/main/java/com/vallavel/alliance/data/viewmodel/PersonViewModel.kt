/*
 * Loads the people of the subclass's mPersonType for the current persona and publishes them to
 * results, sorted by last name and merged with marketing card groups. loadData resolves the app
 * and persona, then launches loadPersonData in viewModelScope. That method sets
 * mLiveMarketingCards first and then mLiveData once per query emission. The observer registered by
 * addInternalDataObserver calls recomputeResultList on every mLiveData change, so
 * addInternalDataObserver must be called for results to fill.
 */
package com.vallavel.alliance.data.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.ui.util.ListUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Specifies the common data and functionality of { @link PersonViewModel} classes.
 *
 *
 */
abstract class PersonViewModel : ContentViewModel() {
    /**
     * Stays UNKNOWN__ unless a subclass changes it, and is sent as the type argument of
     * PersonsQuery.
     */
    protected var mPersonType = PersonType.UNKNOWN__
    protected val mLiveData = MutableLiveData<List<Any>>()
    /**
     * Filled before the people query runs, so the first recompute already sees the cards.
     */
    protected val mLiveMarketingCards = MutableLiveData<List<Any>>()

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        // Only mLiveData is observed, so a change to the marketing cards alone does not rebuild
        // results.
        mLiveData.observe(observer) {
            recomputeResultList()
        }
    }

    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getAppAndPersona() { _: AppStoreRelease, persona: Persona ->
            viewModelScope.launch {
                // The view model is passed explicitly because inside launch `this` is the
                // CoroutineScope.
                loadPersonData(this@PersonViewModel, persona, skipCache)
            }
        }
    }

    /**
     * Loads the persona's people of this view model's type and the component's marketing card
     * groups. A failed load posts an empty list, so the list shows as empty rather than stale.
     */
    private suspend fun loadPersonData(vm: PersonViewModel, persona: Persona, skipCache: Boolean) {
        try {
            // Setting value directly works because viewModelScope runs on the main dispatcher.
            vm.mLiveMarketingCards.value = DataProvider.getMarketingCardGroups(
                componentLookupKey = vm.mComponent?.lookupKey,
                personaLookupKey = persona.lookupKey,
                cachePolicy = FetchPolicy.NetworkFirst
            )
            // The flow can emit a cached and then a network result; each one refreshes the list.
            DataProvider.contentGraphClient
                .query(PersonsQuery(persona.getLeagueCodeNN(), persona.getTeamCodeNN(), vm.mPersonType))
                .fetchPolicy(vm.cachePolicy(skipCache))
                .toFlow()
                .collect { response ->
                    vm.mLiveData.value = ConversionUtil.boxList(response.data?.listPersons?.items)
                }
        } catch (e: Exception) {
            // This catch also covers a failed marketing card load, in which case the people query
            // never runs.
            Timber.e(e, "Loading persons of type ${vm.mPersonType} failed")
            vm.mLiveData.value = emptyList()
        }
    }

    override fun loadConfigurations(component: Component) {
        deeplink = component.getStringConfigurationOrNull("on_tap_deeplink") ?: ""
    }

    override fun recomputeResultList() {
        var finalListOfData: MutableList<Any> = mutableListOf()

        // If mLiveData has never been set, results is left unchanged.
        mLiveData.value?.let { rawList ->
            val finalRawList = mutableListOf<Person>()

            for (obj in rawList) {
                // Entries that are not Person are dropped before sorting.
                if (obj is Person) {
                    finalRawList.add(obj)
                }
            }

            val sortedList = sortPersonsList(finalRawList)

            finalListOfData.addAll(sortedList)

            // Cards are merged only when at least one group loaded; an empty or null card list
            // gives the sorted people alone.
            results.value = if ((mLiveMarketingCards.value?.size ?: 0) > 0) {
                ListUtil.addTopMarketingCardGroupToList(finalListOfData, mLiveMarketingCards.value ?: emptyList())
            } else {
                finalListOfData
            }
        }
    }

    /**
     * Take the list of {@link Person} objects and return a sorted copy of it
     */
    private fun sortPersonsList(pList: List<Person>): List<Person> {
        // Sorting a copy leaves the caller's list unchanged.
        val list = pList.toMutableList()

        if (list.size > 1) {
            // sortBy is stable, so people with the same lastName keep their loaded order; for
            // example lastNames Zed, Abe become Abe, Zed.
            list.sortBy { it.lastName }
        }

        return list
    }
}
