/*
 * Supplies a new NotificationListRow for each inbox row the Rover SDK requests, ignoring the
 * resolver argument.
 */
package com.vallavel.alliance.sdks.rover.util

import android.content.Context
import com.vallavel.alliance.sdks.rover.ui.NotificationListRow
import io.rover.sdk.core.container.Resolver
import io.rover.sdk.core.ui.concerns.BindableView

internal object NotificationItemViewFactory : Function2<Resolver, Context, BindableView<*>>  {

    override fun invoke(resolver: Resolver, context: Context): BindableView<*> {
        return NotificationListRow(context)
    }
}
