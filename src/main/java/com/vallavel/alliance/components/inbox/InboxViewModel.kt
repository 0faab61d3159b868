/*
 * Collects inbox messages from one or more MessageInboxProvider instances and keeps the list and
 * its unread count in LiveData. loadMessages gathers each provider's undeleted messages in a
 * coroutine, records which provider each came from, sorts them and posts them.
 * deleteItemAtPosition uses that record to send the delete to the owning provider, then posts the
 * shorter list.
 */
package com.vallavel.alliance.components.inbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.extras.InboxMessage
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.MessageInboxProvider
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.IdentityHashMap

/**
 * Messages of one inbox provider ("rover", "sfmc", "lava") or, for the default inbox, of every
 * registered inbox provider, newest first. messageCount is the number of unread messages.
 */
class InboxViewModel : ViewModel() {
    var mComponent: Component? = null

    val mMessages = MutableLiveData<List<InboxMessage>>()
    val messageCount = MutableLiveData<Int>(0)

    private var mProviders: List<MessageInboxProvider> = emptyList()
    // By identity: read, deleted and position change on a message after it is mapped.
    private val mMessageProviders = IdentityHashMap<InboxMessage, MessageInboxProvider>()

    fun loadInboxWithProvider(providerKey: String) {
        val provider = ProviderManager.getSdkProvider(providerKey) as? MessageInboxProvider
        // A key with no provider, or one whose provider is not an inbox provider, gives an empty
        // list, so the inbox posts no messages and a count of 0.
        loadMessages(listOfNotNull(provider))
    }

    fun loadInbox() {
        loadMessages(ProviderManager.getInboxProviders())
    }

    private fun loadMessages(providers: List<MessageInboxProvider>) {
        mProviders = providers
        viewModelScope.launch {
            // The map is cleared at the start of each load, so messages from an earlier load no
            // longer map to a provider.
            mMessageProviders.clear()
            val messages = mutableListOf<InboxMessage>()
            providers.forEach { provider ->
                try {
                    provider.getInboxMessages().filterNot { it.deleted }.forEach {
                        mMessageProviders[it] = provider
                        messages.add(it)
                    }
                } catch (e: Exception) {
                    // A failing provider is skipped without failing the whole load; any of its
                    // messages added before the throw stay in the list.
                    Timber.w("Inbox provider failed to load messages: ${e.message}")
                }
            }
            // sortedByDescending is stable, so messages with equal time keep their provider order.
            // position is then set to the index, 0 for the newest.
            val sorted = messages.sortedByDescending { it.time }
            sorted.forEachIndexed { index, message -> message.position = index }
            post(sorted)
        }
    }

    fun deleteItemAtPosition(position: Int) {
        val messages = mMessages.value ?: return
        if (position !in messages.indices) return
        val message = messages[position]
        message.deleted = true
        mMessageProviders.remove(message)?.deleteMessage(message)
        post(messages.filterIndexed { index, _ -> index != position })
    }

    private fun post(messages: List<InboxMessage>) {
        mMessages.value = messages
        // For example, three messages of which one is read give a count of 2.
        messageCount.value = messages.count { !it.read }
    }
}
