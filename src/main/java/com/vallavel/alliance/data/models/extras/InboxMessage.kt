/*
 * Describes one inbox message with nullable text and link fields, a required provider and time,
 * and mutable read, deleted and position state.
 */
package com.vallavel.alliance.data.models.extras

import com.vallavel.alliance.sys.providers.constants.MessageProvider
import java.util.Date

/**
 * Because read, deleted and position are var and take part in data-class equality, changing them
 * changes equals and hashCode.
 */
data class InboxMessage(val id: String? = null,
                        val campaignId: String? = null,
                        val title: String? = null,
                        val body: String? = null,
                        val image: String? = null,
                        val deeplink: String? = null,
                        var read: Boolean = false,
                        var deleted: Boolean = false,
                        val provider: MessageProvider,
                        var position: Int = 0,
                        val time: Date)
