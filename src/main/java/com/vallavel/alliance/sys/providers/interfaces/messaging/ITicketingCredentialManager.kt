package com.vallavel.alliance.sys.providers.interfaces.messaging

import com.vallavel.alliance.sys.providers.interfaces.TicketingCredentialManager

/** A provider that takes ticketing credentials through its TicketingCredentialManager. */
interface ITicketingCredentialManager {
    var ticketingProvider: TicketingCredentialManager
}
