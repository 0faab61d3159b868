/*
 * Serializable record pairing a path and epoch timestamp with an optional lookup key.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class ManifestItem(
    var file_lookup_key: String? = "",
    val path: String,
    val published_at_epoch: Long,
) {
    /**
     * Maps a null key to an empty string.
     */
    val lookupKey: String
        get() = file_lookup_key ?: ""
}
