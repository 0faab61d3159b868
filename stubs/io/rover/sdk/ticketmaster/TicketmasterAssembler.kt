// Stand-in for the Rover SDK Ticketmaster module (io.rover.sdk.ticketmaster): keeps the signed-in
// Ticketmaster member id in the Rover user attributes under "ticketmaster".
package io.rover.sdk.ticketmaster

import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.events.UserInfoInterface

class TicketmasterAuthorizer(private val userInfo: UserInfoInterface) {
    fun setTicketmasterId(id: String) {
        userInfo.update { attributes -> attributes[KEY] = hashMapOf("ticketmasterID" to id) }
    }

    fun clearCredentials() {
        userInfo.update { attributes -> attributes.remove(KEY) }
    }

    private companion object {
        const val KEY = "ticketmaster"
    }
}

class TicketmasterAssembler : Assembler {
    override fun assemble(container: Container) {
        container.register(TicketmasterAuthorizer::class.java) { resolver ->
            TicketmasterAuthorizer(resolver.resolve(UserInfoInterface::class.java)!!)
        }
    }
}
