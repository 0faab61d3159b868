package com.vallavel.alliance.components.videoplayer.controllers

/**
 * What the video player plays: the media url (its type picks DASH/HLS/SmoothStreaming/progressive)
 * and, when there is one, the ad tag.
 */
data class VideoDetails(
    val id: String? = null,
    val title: String? = null,
    val url: String? = null,
    val adTagUrl: String? = null
)
