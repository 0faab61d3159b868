/*
 * Passes ticketing credentials to the Rover authorizer that matches the ticketing source, and
 * clears them the same way. Each branch resolves the authorizer through Rover.failableShared, so
 * when Rover is not set up the call does nothing. Only memberId reaches Ticketmaster and SeatGeek.
 * AXS also takes the two flash IDs, and the name and email arguments go unused.
 */
package com.vallavel.alliance.sdks.rover.providers

import com.vallavel.alliance.constants.TicketingProvider
import com.vallavel.alliance.sys.providers.interfaces.TicketingCredentialManager
import io.rover.sdk.axs.AxsAuthorizer
import io.rover.sdk.core.Rover
import io.rover.sdk.seatgeek.SeatGeekAuthorizer
import io.rover.sdk.ticketmaster.TicketmasterAuthorizer
import timber.log.Timber

class RoverTicketingProvider : TicketingCredentialManager {
    override fun setCredentials(
        source: TicketingProvider,
        memberId: String,
        firstName: String?,
        lastName: String?,
        email: String?,
        flashMemberId: String?,
        flashMobileId: String?
    ) {
        // Sources without a branch are only logged at verbose level, and every authorizer is left
        // unchanged.
        when (source) {
            TicketingProvider.TICKETMASTER ->
                Rover.failableShared?.resolveSingletonOrFail(TicketmasterAuthorizer::class.java)
                    ?.setTicketmasterId(memberId)
            TicketingProvider.SEATGEEK ->
                Rover.failableShared?.resolveSingletonOrFail(SeatGeekAuthorizer::class.java)
                    ?.setSeatGeekId(memberId)
            // flashMemberId and flashMobileId may be null and are passed through as given.
            TicketingProvider.AXS ->
                Rover.failableShared?.resolveSingletonOrFail(AxsAuthorizer::class.java)
                    ?.setUserId(memberId, flashMemberId, flashMobileId)
            else -> Timber.v("setCredentials called with unknown source")
        }
    }

    override fun clearCredentials(source: TicketingProvider) {
        // Clearing one source leaves the credentials held by the other authorizers in place.
        when (source) {
            TicketingProvider.TICKETMASTER ->
                Rover.failableShared?.resolveSingletonOrFail(TicketmasterAuthorizer::class.java)
                    ?.clearCredentials()
            TicketingProvider.SEATGEEK ->
                Rover.failableShared?.resolveSingletonOrFail(SeatGeekAuthorizer::class.java)
                    ?.clearCredentials()
            TicketingProvider.AXS ->
                Rover.failableShared?.resolveSingletonOrFail(AxsAuthorizer::class.java)
                    ?.clearCredentials()
            else -> Timber.v("clearCredentials called with unknown source")
        }
    }


}
