package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

/**
 * Only releases and published_at may be missing from JSON; the other nullable fields have no
 * defaults, so their keys are required.
 */
@Serializable
data class AppManifestModel(
        val releases: Map<String, ReleaseModel> = emptyMap(),
        val notification_channels: List<NotificationChannelModel>?,
        val rules: ManifestItem?,
        val schedules: ManifestItem?,
        val published_at: String? = null
)
