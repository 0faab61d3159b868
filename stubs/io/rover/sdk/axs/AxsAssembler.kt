// Stand-in for the Rover SDK AXS module (io.rover.sdk.axs): keeps the signed-in AXS user id and
// its Flash ids in the Rover user attributes under "axs".
package io.rover.sdk.axs

import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.events.UserInfoInterface

class AxsAuthorizer(private val userInfo: UserInfoInterface) {
    fun setUserId(userId: String, flashMemberId: String?, flashMobileId: String?) {
        val ids = hashMapOf<String, Any>("userID" to userId)
        flashMemberId?.let { ids["flashMemberID"] = it }
        flashMobileId?.let { ids["flashMobileID"] = it }
        userInfo.update { attributes -> attributes[KEY] = ids }
    }

    fun clearCredentials() {
        userInfo.update { attributes -> attributes.remove(KEY) }
    }

    private companion object {
        const val KEY = "axs"
    }
}

class AxsAssembler : Assembler {
    override fun assemble(container: Container) {
        container.register(AxsAuthorizer::class.java) { resolver ->
            AxsAuthorizer(resolver.resolve(UserInfoInterface::class.java)!!)
        }
    }
}
