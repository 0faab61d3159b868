/*
 * Inbox operations a push provider supplies; only fetching messages suspends, while marking read,
 * deleting and click handling are ordinary calls.
 */
package com.vallavel.alliance.sys.providers.interfaces.messaging

import android.content.Context
import com.vallavel.alliance.data.models.extras.InboxMessage

/** A provider with an inbox of messages. */
interface MessageInboxProvider {
    suspend fun getInboxMessages(): List<InboxMessage>
    fun markAllMessagesAsRead()
    fun deleteMessage(message: InboxMessage)
    fun handleInboxMessageClicked(context: Context, message: InboxMessage)
}
