// Stand-in for the Rover SDK inbox view (io.rover.sdk.notifications.ui.InboxListView): lists the
// store's notifications while attached. Rows and the empty view come from factories the app may
// register as Function2 (Resolver, Context) under the names "notificationItemView" (giving a
// BindableView<Notification>) and "notificationListEmptyArea" (giving a View); plain text is used
// otherwise. Tapping a row marks it read, tracks "Notification Opened" and opens its link.
package io.rover.sdk.notifications.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.rover.sdk.core.Rover
import io.rover.sdk.core.container.Resolver
import io.rover.sdk.core.events.EventQueueServiceInterface
import io.rover.sdk.core.events.domain.Event
import io.rover.sdk.core.ui.concerns.BindableView
import io.rover.sdk.notifications.domain.Notification
import io.rover.sdk.notifications.ui.concerns.NotificationStoreInterface
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class InboxListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var activity: AppCompatActivity? = null
    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var subscription: Subscription? = null

    init {
        addView(ScrollView(context).apply { addView(rows) })
    }

    /** The activity that opens notification links; without one the view's context is used. */
    fun setActivity(activity: AppCompatActivity?) {
        this.activity = activity
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val store = Rover.failableShared?.resolve(NotificationStoreInterface::class.java) ?: return
        store.notifications().subscribe(object : Subscriber<List<Notification>> {
            override fun onSubscribe(s: Subscription) {
                subscription = s
            }
            override fun onNext(t: List<Notification>) {
                post { show(t) }
            }
            override fun onError(t: Throwable) {
                post { show(emptyList()) }
            }
            override fun onComplete() {}
        })
    }

    override fun onDetachedFromWindow() {
        subscription?.cancel()
        subscription = null
        super.onDetachedFromWindow()
    }

    private fun factory(name: String): ((Resolver, Context) -> Any)? {
        val rover = Rover.failableShared ?: return null
        @Suppress("UNCHECKED_CAST")
        return rover.resolve(Function2::class.java, name) as? (Resolver, Context) -> Any
    }

    private fun show(notifications: List<Notification>) {
        rows.removeAllViews()
        val rover = Rover.failableShared
        if (notifications.isEmpty()) {
            val empty = rover?.let { factory("notificationListEmptyArea")?.invoke(it, context) } as? View
            rows.addView(empty ?: TextView(context).apply { text = "No notifications" })
            return
        }
        notifications.forEach { notification ->
            @Suppress("UNCHECKED_CAST")
            val bindable = rover?.let { factory("notificationItemView")?.invoke(it, context) } as? BindableView<Notification>
            val row = bindable?.let {
                it.viewModel = notification
                it.view
            } ?: TextView(context).apply { text = listOfNotNull(notification.title, notification.body).joinToString("\n") }
            row.setOnClickListener { open(notification) }
            rows.addView(row)
        }
    }

    private fun open(notification: Notification) {
        val rover = Rover.failableShared ?: return
        rover.resolve(NotificationStoreInterface::class.java)?.markRead(notification)
        rover.resolve(EventQueueServiceInterface::class.java)?.trackEvent(
            Event("Notification Opened", mapOf("notification" to notification.attributes()))
        )
        notification.tapUrl?.let { url ->
            val launcher: Context = activity ?: context
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (launcher !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launcher.startActivity(intent)
        }
    }
}
