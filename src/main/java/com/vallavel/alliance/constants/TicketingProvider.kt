/*
 * Enumerates the three ticketing providers a value of this type can name.
 */
package com.vallavel.alliance.constants

enum class TicketingProvider {
    TICKETMASTER,
    SEATGEEK,
    AXS
}
