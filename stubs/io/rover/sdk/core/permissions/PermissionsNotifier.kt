// Stand-in for the Rover SDK permission notifications (io.rover.sdk.core.permissions): keeps the
// granted permissions and tells the SDK modules about each new one.
package io.rover.sdk.core.permissions

import io.rover.sdk.core.streams.EventPublisher
import org.reactivestreams.Publisher

interface PermissionsNotifierInterface {
    fun permissionGranted(permissionId: String)
    val notifyForPermission: Publisher<String>
    val grantedPermissions: Set<String>
}

class PermissionsNotifier : PermissionsNotifierInterface {
    private val granted = LinkedHashSet<String>()
    private val publisher = EventPublisher<String>()

    override val notifyForPermission: Publisher<String> get() = publisher
    override val grantedPermissions: Set<String> get() = synchronized(granted) { granted.toSet() }

    override fun permissionGranted(permissionId: String) {
        val isNew = synchronized(granted) { granted.add(permissionId) }
        if (isNew) publisher.emit(permissionId)
    }
}
