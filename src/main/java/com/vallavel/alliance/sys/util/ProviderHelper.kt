/*
 * Sends the same account action to every provider registered in ProviderManager. Each method walks
 * the current provider list and calls one operation on each, returning nothing; an empty list
 * makes the call do nothing.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.ITicketingCredentialManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.MessageInboxProvider

object ProviderHelper {
    fun markAllNotificationsAsRead() {
        // Each inbox provider marks its own messages as read.
        for (provider: MessageInboxProvider in ProviderManager.getInboxProviders()) {
            provider.markAllMessagesAsRead()
        }
    }

    /**
     * Optional fields default to null and, with source, are passed unchanged to every manager's
     * ticketingProvider.
     */
    @JvmStatic
    fun ticketingLoginWithCredentials(
        source: com.vallavel.alliance.constants.TicketingProvider,
        memberId: String,
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        flashMemberId: String? = null,
        flashMobileId: String? = null,
    ) {
        for (manager: ITicketingCredentialManager in ProviderManager.getTicketingCredentialManagers()) {
            manager.ticketingProvider.setCredentials(
                    source = source,
                    memberId = memberId,
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    flashMemberId = flashMemberId,
                    flashMobileId = flashMobileId,
            )
        }
    }

    @JvmStatic
    fun ticketingLogout(source: com.vallavel.alliance.constants.TicketingProvider) {
        // Credentials are cleared for the given source on every registered manager.
        for (manager: ITicketingCredentialManager in ProviderManager.getTicketingCredentialManagers()) {
            manager.ticketingProvider.clearCredentials(source)
        }
    }
}
