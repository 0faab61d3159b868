/*
 * Puts the app's empty-inbox view factory in Rover's dependency container for the inbox to
 * resolve.
 */
package com.vallavel.alliance.sdks.rover.util

import android.content.Context
import android.view.View
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Resolver

/**
 * Registers the app's empty-inbox view factory in the Rover container.
 */
class NotificationEmptyListAssembler(private val ctx: Context) : Assembler {
    override fun assemble(container: Container) {
        // Function2::class.java is raw, so the typed cast is unchecked; the name tells this entry
        // apart from others of that type.
        @Suppress("UNCHECKED_CAST")
        container.register(Function2::class.java as Class<Function2<Resolver, Context, View>>, "notificationListEmptyArea") {
            NotificationEmptyListViewFactory(ctx)
        }
    }
}
