/*
 * Serializable publish epoch plus schedule list, flattened by toMap into a string-keyed map.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class PersonalizationScheduleModel(
    val published_at_epoch: Long = 0,
    val data: List<PersonalizationSchedule> = emptyList()
){
    fun toMap(): Map<String?, Any?> {
        // The epoch is stored as text, so 0 maps to "0".
        return mapOf(
            "published_at_epoch" to published_at_epoch.toString(),
            "data" to data.map { it.toMap() }
        )
    }
}
