/*
 * Serializable condition comparing a typed left operand with a right operand through an operator;
 * a missing connector decodes as null.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class PersonalizationConditionModel(
    val left_operand: String,
    val left_operand_type: String,
    val condition_operator: String,
    val right_operand: String,
    val condition_connector: String? = null,
)
