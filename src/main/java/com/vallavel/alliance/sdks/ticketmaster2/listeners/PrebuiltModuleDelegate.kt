package com.vallavel.alliance.sdks.ticketmaster2.listeners

import com.ticketmaster.tickets.event_tickets.PrebuiltModuleListener
import com.ticketmaster.tickets.event_tickets.TicketsSDKModule
import com.vallavel.alliance.data.jsback.Placeholder
import com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler

/**
 * Listener of a prebuilt My Tickets module (directions, seat upgrades): a click is reported as a
 * click on the placeholder's marketing tile.
 */
class PrebuiltModuleDelegate(private val placeholder: Placeholder) : PrebuiltModuleListener {
    override fun onModuleClicked(module: TicketsSDKModule) {
        MarketingCardClickHandler.handleTMModuleMarketingClick(placeholder)
    }
}
