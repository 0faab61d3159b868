/*
 * Wraps a list of rules with a publish epoch and converts both into one nested map.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class PersonalizationRulesModel(
    val published_at_epoch: Long = 0L,
    val data: List<PersonalizationRule> = listOf()
) {
    fun toMap(): Map<String, Any> = buildMap {
        // The epoch is written as text, so the default 0 becomes "0".
        put("published_at_epoch", published_at_epoch.toString())
        put("data", data.map { it.toMap() })
    }
}
