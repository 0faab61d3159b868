/*
 * Fetches marketing cards for the Ticketmaster My Tickets screen from a configured endpoint and
 * passes them to a caller's callback. loadMarketingCards reads the tm_my_tickets component
 * configuration and picks an event id. It then hands off to loadMarketingCardsImpl, which loads on
 * a background coroutine. The event id is kept in the view model, so a later call whose order has
 * no tickets reuses the previous event.
 */
package com.vallavel.alliance.sdks.ticketmaster2.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.jsback.JSBackDataLoader
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteConfiguration
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.logging.LogStash
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.ticketmaster.tickets.TicketsModuleDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TicketmasterViewModel : ViewModel() {
    /**
     * Overwritten on every loadMarketingCards call, even with null.
     */
    var order: TicketsModuleDelegate.Order? = null
    /**
     * Set by each load; serves as fallback when the order has no first ticket, e.g. a null order
     * after an earlier load for event E reuses E.
     */
    var eventId: String? = null
    var currentConfig: TMIgniteConfiguration? = null

    fun loadMarketingCards(tmOrder: TicketsModuleDelegate.Order?, callback: (List<Any>) -> Unit) {
        order = tmOrder
        val component: Component? = ComponentProvider.component("tm_my_tickets")
        if (component != null) {
            val isEnabled = component.getBooleanConfiguration("enable_modules")
            val endpoint = component.getStringConfigurationNonNull("api_endpoint")
            // A disabled flag or empty endpoint yields an empty list silently, unlike the
            // missing-component branch below, which logs a warning.
            if (isEnabled && endpoint.isNotEmpty()) {
                // Prefer the event of the order's first ticket, otherwise the last known event
                val eventId = this.order?.tickets?.firstOrNull()?.discoEventId ?: this.eventId
                loadMarketingCardsImpl(endpoint, eventId, callback)
            } else {
                callback(emptyList())
            }
        } else {
            // Only use of currentConfig; a null config tags the warning as ticketmaster.
            val contextTag: String = currentConfig?.contextTag
                ?: "ticketmaster"
            LogStash.w(
                message = "Unable to validate the required data needed for My Tickets custom/prebuilt" +
                        " modules or this feature is disabled",
                file = "TicketmasterViewModel", function = "loadMarketingCards",
                service = "Ticketmaster", event = "addCustomModules",
                contextTag = contextTag, componentLookupKey = "tm_my_tickets",
            )
            callback(emptyList())
        }
    }

    /**
     * The callback runs on an IO worker thread, not the main thread, and never runs if
     * viewModelScope is cancelled first.
     */
    private fun loadMarketingCardsImpl(endpoint: String, eventId: String?, callback: (List<Any>) -> Unit) {
        this@TicketmasterViewModel.eventId = eventId
        viewModelScope.launch(Dispatchers.IO) {
            val params = mapOf(
                "persona_lookup_key" to AppPersonaProvider.currentPersona.lookupKey,
                "event_id" to (eventId ?: ""),
                "page" to "tm_my_tickets",
                "release_id" to CoreModule.env.buildParameters.releaseId
            )
            // The trailing lambda receives the failing endpoint URL and logs it.
            val list = async { JSBackDataLoader.loadMarketingCardGroupsAndPlaceholders(endpoint, "TicketMaster - My Tickets", params) {
                logFeedError(it)
            } }
            callback(list.await())
        }
    }

    /**
     * Attributes the error to the loader's function and attaches the endpoint URL as extra data.
     */
    private fun logFeedError(endpointUrl: String) {
        LogStash.e(
            message = "There was an error loading the fetchTMMyTickets feed",
            file = "JSBackDataLoader", function = "loadMarketingCardGroupsAndPlaceholders", service = "Ticketmaster",
            event = "fetchTMMyTickets", contextTag = "ticketmaster",
            componentLookupKey = "tm_my_tickets",
            extraData = mapOf("endpoint_url" to endpointUrl)
        )
    }
}
