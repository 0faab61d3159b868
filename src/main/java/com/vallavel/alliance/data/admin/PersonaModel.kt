/*
 * Holds one serializable record whose snake_case property names are used directly as its JSON keys
 * under kotlinx.serialization's default naming.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default Json settings every key must appear in the
 * input, and only the first three reject null.
 */
@Serializable
data class PersonaModel(
    val id: Int,
    val lookup_key: String,
    val app_id: Int,
    val display_name: String?,
    val menu_label: String?,
    val logo_url: String?,
    val logo_background_color: String?,
    val initial_deep_link: String?,
    val team_code: String?,
    val team_source_id: String?,
    val team_primary_color: String?,
    val team_main_logo_url: String?,
    val league_code: String?,
    val position: Int?,
    val is_shown_in_menu: Boolean?,
    val media_league_code: String?,
    val media_team_code: String?,
    val time_zone: String?,
    val media_available_languages: String?,
    val media_default_language: String?
)
