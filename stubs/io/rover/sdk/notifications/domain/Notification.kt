// Stand-in for the Rover SDK inbox item (io.rover.sdk.notifications.domain.Notification).
package io.rover.sdk.notifications.domain

import java.util.Date
import java.util.UUID

data class NotificationId(val uuid: UUID)

class Notification(
    val id: NotificationId,
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val referenceId: String?,
    val attachmentUrl: String?,
    /** The link the notification opens when tapped, if any. */
    val tapUrl: String?,
    var isRead: Boolean,
    var isDeleted: Boolean,
    val createdAt: Date?,
    val expiry: Date?,
    val extra: Map<String, Any?>?
) {
    val isExpired: Boolean get() = expiry?.before(Date()) == true

    /** The notification as event attributes ("Notification Opened" carries it under "notification"). */
    fun attributes(): Map<String, Any> = listOfNotNull(
        "id" to id.uuid.toString(),
        title?.let { "title" to it },
        body?.let { "body" to it },
        referenceId?.let { "referenceId" to it }
    ).toMap()
}
