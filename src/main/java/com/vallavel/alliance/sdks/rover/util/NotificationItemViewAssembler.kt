/*
 * Puts the app's inbox row factory in Rover's dependency container under "notificationItemView".
 */
package com.vallavel.alliance.sdks.rover.util

import android.content.Context
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Resolver
import io.rover.sdk.core.ui.concerns.BindableView

/**
 * Registers the app's inbox row factory (NotificationListRow) in the Rover container.
 */
class NotificationItemViewAssembler : Assembler {
    override fun assemble(container: Container) {
        @Suppress("UNCHECKED_CAST")
        container.register(Function2::class.java as Class<Function2<Resolver, Context, BindableView<*>>>, "notificationItemView") {
            // The same factory object is returned every time, unlike the empty-list entry, which
            // builds a new factory per call.
            NotificationItemViewFactory
        }
    }
}
