/*
 * Holds one serializable configuration entry: its id, system name, optional raw value with a cast
 * hint, ordering position, allowed options, and attached rules and schedules.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

/**
 * Only options has a default (an empty list), so input without it still decodes, while rules and
 * schedules keys are required under default Json settings.
 */
@Serializable
data class ConfigurationModel (val id: Int,
                               val system_name: String,
                               val value: String?,
                               val position: Int,
                               val cast_value_as: String?,
                               val options: List<String>? = emptyList(),
                               val rules: List<AppliedRuleModel>?,
                               val schedules: List<AppliedScheduleModel>?)
