// Stand-in for the Rover SDK notifications module (io.rover.sdk.notifications.NotificationsAssembler):
// registers the inbox store and the push receiver, and asks the app for the push token at start.
package io.rover.sdk.notifications

import android.content.Context
import android.content.Intent
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Resolver
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.notifications.ui.concerns.NotificationStore
import io.rover.sdk.notifications.ui.concerns.NotificationStoreInterface

class NotificationsAssembler(
    private val applicationContext: Context,
    private val smallIconResId: Int,
    private val viewControllerIntent: Intent,
    private val requestPushToken: ((String?) -> Unit) -> Unit
) : Assembler {

    override fun assemble(container: Container) {
        container.register(NotificationStoreInterface::class.java) { NotificationStore() }
        container.register(PushReceiverInterface::class.java) { resolver ->
            PushReceiver(
                applicationContext.applicationContext,
                smallIconResId,
                viewControllerIntent,
                resolver.resolve(NotificationStoreInterface::class.java)!!,
                resolver.resolve(EventQueueServiceInterface::class.java)
            )
        }
    }

    override fun afterAssembly(resolver: Resolver) {
        val receiver = resolver.resolve(PushReceiverInterface::class.java)!!
        requestPushToken { token -> receiver.onTokenRefresh(token) }
    }
}
