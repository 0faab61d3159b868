/*
 * Builds the centred black TextView shown when the notification list is empty, combining two
 * string resources.
 */
package com.vallavel.alliance.sdks.rover.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vallavel.alliance.core.R
import io.rover.sdk.core.container.Resolver

internal class NotificationEmptyListViewFactory(
    private val ctx: Context
) : Function2<Resolver, Context, View> {

    override fun invoke(resolver: Resolver, context: Context): View {
        return TextView(context).apply {
            // The "no messages" and "check back" strings are joined with a newline, so the text
            // spans two lines.
            text = "${context.getString(R.string.notification_center_no_messages)}\n${
                context.getString(
                    R.string.notification_center_check_back
                )
            }"
            gravity = Gravity.CENTER
            // The colour is resolved from the constructor's context, while the strings and the
            // view use the context passed to invoke.
            setTextColor(ContextCompat.getColor(ctx, android.R.color.black))
        }
    }
}
