package com.vallavel.alliance.components.audioplayer3.helpers

/**
 * What the player shows and plays for the current audio: an archived item or a persona's live
 * stream (isPersonaLiveAudio).
 */
data class AudioDetails(
    val id: String? = null,
    val title: String? = null,
    val audioUrl: String? = null,
    val poster: String? = null,
    val isLive: Boolean = false,
    val extractedMediaUrl: String? = null,
    val description: String? = null,
    val host: String? = null,
    val currentAudioComponentId: String? = null,
    val displayStringKey: String? = null,
    val isPersonaLiveAudio: Boolean = false,
    val deeplink: String? = null
)
