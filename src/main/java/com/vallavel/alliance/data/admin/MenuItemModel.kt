/*
 * Holds one menu entry for kotlinx serialization, forming a tree because sub_menu_items nests
 * entries of this same type.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

/**
 * Only id, icon_is_large, position and is_hidden cannot be null.
 */
@Serializable
data class MenuItemModel(
    val id: Int,
    val lookup_key: String?,
    val operating_system_id: Int?,
    val label: String?,
    val deep_link: String?,
    val icon_identifier: String?,
    val icon_is_large: Boolean,
    val position: Int,
    val is_hidden: Boolean,
    val sub_menu_items: List<MenuItemModel>?,
    val rules: List<AppliedRuleModel>?,
    val schedules: List<AppliedScheduleModel>?
)
