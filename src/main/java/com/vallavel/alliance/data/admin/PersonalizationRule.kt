/*
 * Holds a serializable personalization rule and flattens it into a nested map, with the id as a
 * string and each condition as its own field map.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class PersonalizationRule(
    val id: Int,
    val title: String,
    val conditions: List<PersonalizationConditionModel>
) {
    fun toMap(): Map<String, Any> = buildMap {
        put("id", id.toString())
        put("title", title)
        put("conditions", conditions.map {
            mapOf(
                "left_operand" to it.left_operand,
                "left_operand_type" to it.left_operand_type,
                "condition_operator" to it.condition_operator,
                "right_operand" to it.right_operand,
                "condition_connector" to (it.condition_connector ?: "")
            )
        })
    }
}
