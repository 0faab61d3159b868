package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

/**
 * Only releases may be missing from JSON; the nullable fields have no defaults, so their keys are
 * required.
 */
@Serializable
data class AppManifestModel(
        val releases: Map<String, ReleaseModel> = emptyMap(),
        val notification_channels: List<NotificationChannelModel>?,
        val rules: ManifestItem?,
        val schedules: ManifestItem?
)
