/*
 * Serializable release record pairing an optional store status with its publish time as text and
 * epoch number; property names serve as serialized keys.
 */
package com.vallavel.alliance.data.admin

import kotlinx.serialization.Serializable

@Serializable
data class ReleaseModel(
    val store_status: String?,
    val published_at: String,
    val published_at_epoch: Long
)
