/*
 * Binds one Rover inbox notification into a vertical pair of text views. Rover supplies the data
 * by setting viewModel, and the setter refreshes text, weight and visibility together.
 */
package com.vallavel.alliance.sdks.rover.ui

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import io.rover.sdk.core.ui.concerns.BindableView
import io.rover.sdk.notifications.domain.Notification

/**
 * The app's own row for the Rover inbox: the notification's title (bold while unread) over its
 * body.
 */
class NotificationListRow(context: Context) : LinearLayout(context), BindableView<Notification> {
    private val titleView = TextView(context)
    private val bodyView = TextView(context)

    init {
        orientation = VERTICAL
        // Converts 16 dp to pixels, truncated: at density 2.75 this gives 44 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(titleView)
        addView(bodyView)
    }

    override val view: View
        get() = this

    override var viewModel: Notification? = null
        set(value) {
            field = value
            titleView.text = value?.title
            // Bold only when isRead is exactly false. A null notification renders normal, with the
            // title hidden and the body cleared.
            titleView.setTypeface(null, if (value?.isRead == false) Typeface.BOLD else Typeface.NORMAL)
            titleView.visibility = if (value?.title.isNullOrEmpty()) GONE else VISIBLE
            bodyView.text = value?.body
        }
}
