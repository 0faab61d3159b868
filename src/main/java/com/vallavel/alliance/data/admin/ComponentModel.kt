/*
 * Carries one component record, with its nested configurations and navigations, through
 * kotlinx.serialization.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, and since no field has a default, every key must appear
 * in the input, though nullable ones may hold null.
 */
@Serializable
data class ComponentModel(
    val id: Int,
    val name: String?,
    val lookup_key: String,
    val group_uuid: String?,
    val tracking_name: String?,
    val deep_link: String?,
    val web_link: String?,
    val analytics_labels: String?,
    val configurations: List<ConfigurationModel>,
    val navigations: List<NavigationModel>
)
