/*
 * Holds Ticketmaster API key, URL scheme and display name, all defaulting empty.
 */
package com.vallavel.alliance.sys.providers.constants

data class TicketmasterParameters(
    val consumerApiKey: String = "",
    val urlScheme: String = "",
    val displayName: String = ""
)
