/*
 * Wraps one ExoPlayer, built on the application context, with this object as its listener.
 * addMediaItem replaces what is loaded, starts playback and starts AudioPlayerService. The control
 * methods act on that same player, and play-state changes are posted to
 * AudioServiceManager.playingState. Once release has run, the player must not be used again.
 */
package com.vallavel.alliance.components.audioplayer3.service

import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails
import com.vallavel.alliance.data.models.content.Media
import timber.log.Timber

/**
 * The audio player (ExoPlayer) behind AudioServiceManager: plays the item it is given, reports
 * duration and progress in milliseconds, and publishes the playing state.
 */
class AudioPlayerServiceListener(context: Context) : Player.Listener {
    private val mContext = context.applicationContext
    private val player: ExoPlayer = ExoPlayer.Builder(mContext).build().also { it.addListener(this) }

    var isPersonaLiveAudio = false
        private set

    /**
     * Null while the player's duration is unknown (C.TIME_UNSET), for example before the item is
     * prepared.
     */
    val duration: Long?
        get() = player.duration.takeIf { it != C.TIME_UNSET }

    val progress: Float?
        get() = player.currentPosition.toFloat()

    fun addMediaItem(item: MediaItem, isPersonaLiveAudio: Boolean, audioDetails: AudioDetails, media: Media? = null) {
        Timber.v("Audio player - playing ${audioDetails.title} (${media?.id ?: audioDetails.id})")
        this.isPersonaLiveAudio = isPersonaLiveAudio
        player.setMediaItem(item)
        player.prepare()
        player.play()
        // startService throws IllegalStateException when the app is not allowed to start a service
        // from the background. Playback then continues without the service.
        try {
            mContext.startService(Intent(mContext, AudioPlayerService::class.java))
        } catch (e: IllegalStateException) {
            Timber.w("Audio player service could not start: ${e.message}")
        }
    }

    /**
     * Buffering with play requested also counts as playing, so the button does not flip to Play
     * during a stall.
     */
    fun isPlaying(): Boolean = player.isPlaying || (player.playWhenReady && player.playbackState == Player.STATE_BUFFERING)

    fun isReady(): Boolean = player.mediaItemCount > 0 && player.playbackState != Player.STATE_IDLE

    fun playPause() {
        if (player.playWhenReady) player.pause() else player.play()
    }

    fun seekBy(offsetMs: Long) {
        // Clamped to the item. For example, from 90,000 ms in a 100,000 ms item, a +15,000 ms skip
        // lands on 100,000. With no known duration, only the lower bound of 0 applies.
        player.seekTo((player.currentPosition + offsetMs).coerceIn(0L, duration ?: Long.MAX_VALUE))
    }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs.coerceAtLeast(0L))
    }

    /**
     * Detaches this listener before releasing the player. AudioServiceManager.release then drops
     * its reference to this object.
     */
    fun release() {
        player.removeListener(this)
        player.release()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // postValue may be called from any thread, and observers receive the value on the main
        // thread.
        AudioServiceManager.playingState.postValue(isPlaying)
    }
}
