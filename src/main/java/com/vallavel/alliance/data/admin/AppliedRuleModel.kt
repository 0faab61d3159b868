/*
 * Serializable rule record with an id, name, position, negation flag and action, whose snake_case
 * property negate_rule is also its serialized key.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class AppliedRuleModel (
    val id: Int,
    val name: String,
    val position: Int,
    val negate_rule: Boolean,
    val action: RuleActionModel
)
