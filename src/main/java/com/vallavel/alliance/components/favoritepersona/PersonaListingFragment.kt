/*
 * Shows one tab of personas. handleArguments reads the filter property and value from the
 * arguments, and getViewModel hands them to a PersonaListViewModel, so the fields must be filled
 * before getViewModel runs. setupViewModelListeners feeds the view model's results into the
 * adapter and the loading and empty flags. Choosing a persona saves it as the favorite and updates
 * the notification topic before the hosting picker moves on.
 */
package com.vallavel.alliance.components.favoritepersona

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment

import kotlin.jvm.JvmStatic

import timber.log.Timber

class PersonaListingFragment : AllianceListFragment() {
    lateinit var mViewModel: PersonaListViewModel

    var mFilterValue: String? = null
    var mFilterOn: String? = null

    override fun getViewModel() {
        // Scoped to this fragment, so each tab keeps its own view model and filter instead of
        // sharing one with the activity.
        mViewModel = ViewModelProvider(this).get(PersonaListViewModel::class.java)
        mViewModel.setFilter(mFilterOn, mFilterValue)
    }

    override fun setupAdapter() {
        mAdapter = PersonaListBindingAdapter(mViewModel)
    }

    override fun setupViewModelListeners() {
        // Without this observer, loaded personas would never reach results and the list would stay
        // loading.
        mViewModel.addInternalDataObserver(this)
        mViewModel.results.observe(this) {
            mAdapter.submitList(mViewModel.results.value)
            binding.isLoading = false
            // A null list also counts as empty.
            binding.isEmpty = it.isNullOrEmpty()
        }

        // Every value posted by a click starts a favorite update.
        mViewModel.mChosenPersona.observe(this) {
            Timber.d("User chose a persona ${it?.lookupKey}")
            updateFavoritePersona(it!!)
        }
    }

    /**
     * Loads the previous favorite first (a load of it started by the topic update would store its
     * id after, and over, the new one), then updates the notification topic; the next screen opens
     * only from the favorite-update callback, and only when hosted by PersonaPickerActivity.
     */
    private fun updateFavoritePersona(persona: Persona) {
        AppPersonaProvider.getFavoritePersona {
            NotificationUtil.updateFavoritePersonaTopicIfNeeded(persona)
            AppPersonaProvider.updateFavoritePersonaIfNeeded(persona.lookupKey) {
                (activity as? PersonaPickerActivity)?.loadNextActivity(persona)
            }
        }
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    /**
     * No ad is loaded on this screen.
     */
    override fun loadAd() { /* no-op */ }

    override fun handleArguments() {
        super.handleArguments()

        // Missing keys leave the fields null; a null property later falls back to "leagueCode" in
        // setFilter.
        arguments?.let { bundle ->
            mFilterOn = bundle.getString("persona_filter_by")
            mFilterValue = bundle.getString("persona_filter_value")
        }
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): PersonaListingFragment {
            val personaListingFragment = PersonaListingFragment()
            personaListingFragment.arguments = args

            return personaListingFragment
        }
    }
}
