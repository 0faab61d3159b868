// Stand-in for the Rover SDK user attributes (io.rover.sdk.core.events.UserInfoInterface): the
// attributes the app sets on the Rover user, kept in memory.
package io.rover.sdk.core.events

/**
 * The attributes map handed to update. Besides plain keys it holds the notification channels the
 * user belongs to, as a list under [NOTIFICATION_CHANNELS].
 */
class UserAttributes(from: Map<String, Any>) : HashMap<String, Any>(from) {

    fun addToNotificationChannel(channel: String) {
        val channels = (this[NOTIFICATION_CHANNELS] as? List<*>)?.filterIsInstance<String>().orEmpty()
        if (channel !in channels) this[NOTIFICATION_CHANNELS] = channels + channel
    }

    fun clearAllLegacyNotificationChannels() {
        remove(NOTIFICATION_CHANNELS)
    }

    companion object {
        const val NOTIFICATION_CHANNELS = "notificationChannels"
    }
}

interface UserInfoInterface {
    /** Applies the builder to a copy of the attributes and keeps the result. */
    fun update(builder: UserAttributes.(attributes: UserAttributes) -> Unit)
    fun clear()
    val currentUserInfo: Map<String, Any>
}

class UserInfo : UserInfoInterface {
    private var attributes: Map<String, Any> = emptyMap()

    override fun update(builder: UserAttributes.(attributes: UserAttributes) -> Unit) {
        synchronized(this) {
            val edited = UserAttributes(attributes)
            edited.builder(edited)
            attributes = HashMap(edited)
        }
    }

    override fun clear() {
        synchronized(this) { attributes = emptyMap() }
    }

    override val currentUserInfo: Map<String, Any> get() = synchronized(this) { attributes }
}
