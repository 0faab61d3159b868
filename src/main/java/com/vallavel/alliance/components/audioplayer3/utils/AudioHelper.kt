package com.vallavel.alliance.components.audioplayer3.utils

import android.app.Activity
import android.content.Intent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerActivity
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.UriProvider

object AudioHelper {

    /**
     * Player details of an archived audio item. The stream is the .pls-extracted url when there is
     * one; a given track name is shown as the description, otherwise the current one is kept.
     */
    fun generateAudioDetailsFromMediaObject(media: Media, currentDetails: AudioDetails?, trackName: String): AudioDetails =
        AudioDetails(
            id = media.id,
            title = media.title,
            audioUrl = media.extractedMediaUrl ?: media.mediaUrl,
            poster = media.imageUrl,
            isLive = media.isLive,
            extractedMediaUrl = media.extractedMediaUrl,
            description = trackName.ifEmpty { currentDetails?.description ?: media.title },
            host = currentDetails?.host,
            currentAudioComponentId = "audio_detail",
            displayStringKey = media.id,
            isPersonaLiveAudio = false,
            deeplink = UriProvider.generateInternalDeeplink("audio_detail", mutableMapOf("audio_id" to media.id)).toString()
        )

    fun getMediaItem(title: String?, url: String?): MediaItem =
        MediaItem.Builder()
            .setUri(url ?: "")
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
            .build()

    /**
     * Reopens the player screen for what is playing: the persona's live stream, or the archived
     * item by its id.
     */
    fun launchAudioDetailActivityForResume(activity: Activity) {
        val details = AudioServiceManager.currentAudioItem.audioDetails ?: return
        val intent = Intent(activity, AudioPlayerActivity::class.java)
        if (details.isPersonaLiveAudio) {
            intent.putExtra("component_key", "live_audio_player")
            intent.putExtra("is_audio_stream", true)
            intent.putExtra("audio_stream_url", details.audioUrl)
        } else {
            intent.putExtra("component_key", "audio_detail")
            intent.putExtra("is_audio_stream", false)
            intent.putExtra("audio_id", details.id)
        }
        intent.putExtra("show_in_modal", true)
        activity.startActivity(intent)
    }
}
