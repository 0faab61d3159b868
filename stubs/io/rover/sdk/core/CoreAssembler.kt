// Stand-in for the Rover SDK core module (io.rover.sdk.core.CoreAssembler): registers the
// account settings, user info, device identity, event queue, privacy, permissions and link router.
package io.rover.sdk.core

import android.app.Application
import android.content.Context
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.events.EventQueueService
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.events.UserInfo
import io.rover.sdk.core.events.UserInfoInterface
import io.rover.sdk.core.permissions.PermissionsNotifier
import io.rover.sdk.core.permissions.PermissionsNotifierInterface
import io.rover.sdk.core.platform.DeviceIdentification
import io.rover.sdk.core.platform.DeviceIdentificationInterface
import io.rover.sdk.core.privacy.PrivacyService
import io.rover.sdk.core.routing.Router

/** The settings Rover was initialized with. */
data class CoreConfiguration(
    val accountToken: String,
    val urlSchemes: List<String>,
    val associatedDomains: List<String>
)

class CoreAssembler(
    private val accountToken: String,
    private val application: Application,
    private val urlSchemes: List<String>,
    private val associatedDomains: List<String>
) : Assembler {

    /**
     * None of the services registered here talk to a server, whereas the Rover SDK's core module
     * also registers its HTTP and GraphQL API clients and an event queue that sends events to
     * Rover.
     */
    override fun assemble(container: Container) {
        container.register(CoreConfiguration::class.java) {
            CoreConfiguration(accountToken, urlSchemes, associatedDomains)
        }
        container.register(Context::class.java) { application }
        container.register(Application::class.java) { application }
        container.register(PrivacyService::class.java) { PrivacyService(application) }
        container.register(DeviceIdentificationInterface::class.java) { DeviceIdentification(application) }
        container.register(UserInfoInterface::class.java) { UserInfo() }
        container.register(PermissionsNotifierInterface::class.java) { PermissionsNotifier() }
        container.register(EventQueueServiceInterface::class.java) { EventQueueService() }
        container.register(Router::class.java) { Router(application, urlSchemes, associatedDomains) }
    }
}
