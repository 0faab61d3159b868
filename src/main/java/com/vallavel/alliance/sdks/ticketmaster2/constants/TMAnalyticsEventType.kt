/*
 * Pairs each analytics event type with the raw string identifier it reports.
 */
package com.vallavel.alliance.sdks.ticketmaster2.constants

enum class TMAnalyticsEventType(val rawValue: String) {
    MY_EVENTS("fr_tx_manage_my_events"),
    MY_TICKETS("fr_tx_ticket_manage_my_tickets")
}
