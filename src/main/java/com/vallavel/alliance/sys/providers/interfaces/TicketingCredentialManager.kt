/*
 * Contract for storing or clearing a member's ticketing credentials per TicketingProvider, with
 * the name, email and flash ids optional.
 */
package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.constants.TicketingProvider

interface TicketingCredentialManager {
    fun setCredentials(source: TicketingProvider, memberId: String, firstName: String? = null, lastName: String? = null, email: String? = null, flashMemberId: String? = null, flashMobileId: String? = null)
    fun clearCredentials(source: TicketingProvider)
}
