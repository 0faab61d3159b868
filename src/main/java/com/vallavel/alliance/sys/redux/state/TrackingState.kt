package com.vallavel.alliance.sys.redux.state

import com.vallavel.alliance.data.models.configuration.Component
import org.rekotlin.StateType

/**
 * The last analytics event dispatched: its type, its explicit name when the action carries one,
 * its parameters and the component it happened on. Each analytics action replaces it whole, so
 * subscribers see one event per state.
 */
data class TrackingState(
    val eventType: TrackingEventType? = null,
    val eventName: String? = null,
    val parameters: Map<String, Any?> = emptyMap(),
    val component: Component? = null,
    val sequence: Long = 0,
) : StateType

enum class TrackingEventType(val eventName: String) {
    SCREEN_VIEWED("screen_viewed"),
    CONTENT_VIEWED("content_viewed"),
    ITEM_CLICKED("item_clicked"),
    MARKETING_CARD_CLICKED("marketing_card_clicked"),
    MARKETING_CARD_VIEWED("marketing_card_viewed"),
    NOTIFICATION_OPENED("notification_opened"),
    NOTIFICATION_SWITCHED("notification_switched"),
    PERSONA_SWITCHED("persona_switched"),
    SHARE("share"),
    USER_LOGGED_IN("user_logged_in"),
    EVENT("event"),
    FANCATCH("fancatch"),
}

enum class TrackingContentType {
    article, video, audio, gallery, photo, game, player
}
