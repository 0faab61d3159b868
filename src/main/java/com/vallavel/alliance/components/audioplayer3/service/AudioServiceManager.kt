package com.vallavel.alliance.components.audioplayer3.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.bootstrap.CoreModule

/**
 * The app's one audio player, shared by the audio screens and the drawer's background-audio
 * shortcut: what is playing (currentAudioItem) and the player (serviceListener, created on first
 * use; AudioPlayerService keeps it alive while it plays).
 */
object AudioServiceManager {
    class CurrentAudioItem {
        var audioDetails: AudioDetails? = null
        var audioComponent: Component? = null
        var currentAudioObject: Media? = null
    }

    val currentAudioItem = CurrentAudioItem()

    internal val playingState = MutableLiveData<Boolean?>(false)

    private var listener: AudioPlayerServiceListener? = null

    var serviceListener: AudioPlayerServiceListener?
        get() = listener ?: AudioPlayerServiceListener(CoreModule.appContext).also { listener = it }
        set(value) {
            listener = value
        }

    /** True while the current audio is a live stream. */
    val isLive: Boolean
        get() = currentAudioItem.audioDetails?.isLive == true

    fun isPlayerPlaying(): Boolean = listener?.isPlaying() == true

    fun isPlayerReady(): Boolean = listener?.isReady() == true

    fun isAudioPlaying(): LiveData<Boolean?> = playingState

    internal fun release() {
        listener?.release()
        listener = null
        playingState.postValue(false)
    }
}
