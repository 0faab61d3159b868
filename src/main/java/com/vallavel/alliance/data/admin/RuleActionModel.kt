/*
 * Serializable rule action with an optional hidden flag and optional text value.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class RuleActionModel(
    val is_hidden: Boolean?,
    val value: String?
)
