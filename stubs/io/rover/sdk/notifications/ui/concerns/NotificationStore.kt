// Stand-in for the Rover SDK inbox store (io.rover.sdk.notifications.ui.concerns): keeps the
// notifications received by push in memory, newest first.
package io.rover.sdk.notifications.ui.concerns

import io.rover.sdk.core.streams.StatePublisher
import io.rover.sdk.notifications.domain.Notification
import org.reactivestreams.Publisher

interface NotificationStoreInterface {
    /** The current list (deleted and expired ones left out), then every change. */
    fun notifications(): Publisher<List<Notification>>
    fun unreadCount(): Publisher<Int>
    fun delete(notification: Notification)
    fun add(notification: Notification)
    fun markRead(notification: Notification)
}

class NotificationStore : NotificationStoreInterface {
    private val all = ArrayList<Notification>()

    private fun visible(): List<Notification> =
        synchronized(all) { all.filter { !it.isDeleted && !it.isExpired } }

    private val listPublisher = StatePublisher { visible() }
    private val unreadPublisher = StatePublisher { visible().count { !it.isRead } }

    override fun notifications(): Publisher<List<Notification>> = listPublisher

    override fun unreadCount(): Publisher<Int> = unreadPublisher

    override fun add(notification: Notification) {
        synchronized(all) {
            all.removeAll { it.id == notification.id }
            all.add(0, notification)
        }
        changed()
    }

    override fun delete(notification: Notification) {
        synchronized(all) {
            all.filter { it.id == notification.id }.forEach { it.isDeleted = true }
            all.removeAll { it.isDeleted }
        }
        notification.isDeleted = true
        changed()
    }

    override fun markRead(notification: Notification) {
        synchronized(all) { all.filter { it.id == notification.id }.forEach { it.isRead = true } }
        notification.isRead = true
        changed()
    }

    private fun changed() {
        listPublisher.refresh()
        unreadPublisher.refresh()
    }
}
