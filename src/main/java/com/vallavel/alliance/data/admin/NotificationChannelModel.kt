/*
 * Serializable notification channel holding optional provider and grouping keys, a string label
 * map and a position.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class NotificationChannelModel(
    val id: Int,
    val provider_key: String?,
    val group_by_key: String?,
    val labels: Map<String, String>,
    val position: Int,
)
