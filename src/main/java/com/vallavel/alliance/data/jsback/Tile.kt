/*
 * Describes one content tile and its click and view tracking.
 */
package com.vallavel.alliance.data.jsback

/**
 * Only order lacks a default, so every caller must pass it.
 */
data class Tile(



    val id: Int = 0,

    val title: String? = "",

    val analytics_id: String? = "",

    val analytics_title: String? = "",

    val code: String? = "",

    val image_url: String? = "",

    val order: Int,

    val url: String? = "",

    val contentType: String? = "",

    val tracking: Tracking = Tracking()
)
