// Stand-in for the Rover SDK SeatGeek module (io.rover.sdk.seatgeek): keeps the signed-in SeatGeek
// id in the Rover user attributes under "seatGeek".
package io.rover.sdk.seatgeek

import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.events.UserInfoInterface

class SeatGeekAuthorizer(private val userInfo: UserInfoInterface) {
    fun setSeatGeekId(id: String) {
        userInfo.update { attributes -> attributes[KEY] = hashMapOf("seatGeekID" to id) }
    }

    fun clearCredentials() {
        userInfo.update { attributes -> attributes.remove(KEY) }
    }

    private companion object {
        const val KEY = "seatGeek"
    }
}

class SeatGeekAssembler : Assembler {
    override fun assemble(container: Container) {
        container.register(SeatGeekAuthorizer::class.java) { resolver ->
            SeatGeekAuthorizer(resolver.resolve(UserInfoInterface::class.java)!!)
        }
    }
}
