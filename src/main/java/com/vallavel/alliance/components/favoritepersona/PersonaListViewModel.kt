/*
 * Holds the persona list for one filtered tab. loadData fetches the app release's team personas,
 * keeps those that pass the filter, sorts them and posts them to mPersonaResults. The observer
 * added by addInternalDataObserver copies that list into the inherited results. A click on a
 * Persona item is published through mChosenPersona. setFilter has to run before the provider
 * callback reads the filter.
 */
package com.vallavel.alliance.components.favoritepersona

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.util.ReflectionUtil

import java.util.LinkedList

class PersonaListViewModel: ContentViewModel() {
    /**
     * Property to match on; "leagueCode" is used when no property is given.
     */
    private var mFilterOn: String = "leagueCode"
    private var mFilterValue: String? = null

    val mPersonaResults = MutableLiveData<List<Persona>>()
    var mChosenPersona = MutableLiveData<Persona?>()

    fun setFilter(filterOn: String?, value: String?) {
        mFilterValue = value
        mFilterOn = filterOn ?: "leagueCode"
    }

    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getAppAndPersona { appStoreRelease, _ ->
            // Keep only personas with a league whose filtered property matches the filter value
            val personas = appStoreRelease.teamPersonas.filter {
                // Matching ignores case and needs a non-empty leagueCode even when filtering on
                // another property; for example, filter "leagueCode"/"nfl" keeps a persona whose
                // leagueCode is "NFL". A null filter value matches only a null resolved value.
                !it.leagueCode.isNullOrEmpty() &&
                    mFilterValue.equals(ReflectionUtil.resolveParameterWithItem(it, mFilterOn), true)
            }.sortedBy { it.lookupKey }
            mPersonaResults.value = personas
        }
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mPersonaResults.observe(observer, Observer {
            recomputeResultList()
        })
    }

    override fun recomputeResultList() {
        // Copied into a list of Any for the generic results; it becomes empty before any personas
        // arrive.
        val list = LinkedList<Any>()
        list.addAll(mPersonaResults.value ?: listOf())
        results.value = list
    }

    override fun handleItemClick(item: Any) {
        if (item is Persona) {
            mChosenPersona.value = item
        }
    }
}
