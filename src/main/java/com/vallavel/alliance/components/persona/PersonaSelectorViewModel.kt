/*
 * Builds the drawer's persona list and turns taps into deep links. The list is rebuilt each time
 * AppPersonaProvider reports its app and persona, and is delivered through livePersonaItems for
 * the adapter to submit. handleItemClick records the tapped persona and posts a Uri on the
 * inherited onClickDeepLink.
 */
package com.vallavel.alliance.components.persona

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.viewmodel.ConfigViewModel
import com.vallavel.alliance.sys.providers.ComponentProvider

/**
 * The drawer's persona switcher: the release's left-rail personas, followed by a "chooser" entry
 * that opens the favourite-persona picker when the release has one.
 */
class PersonaSelectorViewModel : ConfigViewModel() {
    /**
     * Holds Persona objects, followed by the CHOOSER string when that entry is present; postValue
     * lets the provider callback deliver the list from any thread.
     */
    val livePersonaItems = MutableLiveData<List<Any>>()
    var selectedPersona: Persona? = null

    init {
        AppPersonaProvider.getAppAndPersona { _, _ ->
            livePersonaItems.postValue(getItemList())
        }
    }

    override fun getItemList(): List<Any> {
        val items = mutableListOf<Any>()
        items.addAll(AppPersonaProvider.appStoreRelease.leftRailPersonas)
        // Without the favorite_persona_selector component, the list is exactly the left-rail
        // personas, in their given order.
        if (ComponentProvider.releaseComponent("favorite_persona_selector") != null) {
            items.add(CHOOSER)
        }
        return items
    }

    override fun handleItemClick(item: Any) {
        if (item is Persona) {
            // Only a Persona tap updates selectedPersona; a chooser tap leaves the previous
            // selection in place.
            selectedPersona = item
            onClickDeepLink.postValue(Uri.parse(item.initialDeepLink ?: ""))
        } else if (item == CHOOSER) {
            // The chooser posts a Uri made from the bare word chooser, which has no scheme.
            onClickDeepLink.postValue(Uri.parse(CHOOSER))
        }
    }

    companion object {
        const val CHOOSER = "chooser"
    }
}
