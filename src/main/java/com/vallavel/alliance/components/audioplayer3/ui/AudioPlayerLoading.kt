package com.vallavel.alliance.components.audioplayer3.ui

import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.data.MediaDataProvider
import com.vallavel.alliance.data.models.content.Media
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

private const val SKIP_MS = 15_000L

/**
 * Loads the audio list of this view model's media type and tag.
 */
suspend fun MediaViewModel.loadDataAsync(skipCache: Boolean, onListLoaded: (List<Any?>) -> Unit) {
    try {
        MediaDataProvider.getMedias(mMediaType, mFilterKey, fetchPolicy = cachePolicy(skipCache)) { content ->
            onListLoaded(content)
        }
    } catch (e: Exception) {
        Timber.v("Audio list request failed: ${e.message}")
        onListLoaded(emptyList())
    }
}

/**
 * Downloads a .pls playlist and keeps its first entry ("File1=") as the item's stream url; when
 * the playlist cannot be read, the item's own url is used. The callback runs on the main thread,
 * where the caller hands the item to the player.
 */
suspend fun loadPLSAsync(item: Media, callback: (Media) -> Unit) {
    val streamUrl = withContext(Dispatchers.IO) {
        try {
            OkHttpClient().newCall(Request.Builder().url(item.mediaUrl).build()).execute().use { response ->
                response.body?.string()?.lineSequence()
                    ?.map { it.trim() }
                    ?.firstOrNull { it.startsWith("File", ignoreCase = true) && it.contains("=") }
                    ?.substringAfter("=")?.trim()
            }
        } catch (e: Exception) {
            Timber.w("Could not read playlist ${item.mediaUrl}: ${e.message}")
            null
        }
    }
    item.extractedMediaUrl = streamUrl ?: item.mediaUrl
    withContext(Dispatchers.Main) { callback(item) }
}

/**
 * Applies a player control event to the shared player and reflects the result in the view model.
 */
suspend fun handleUIEvent(event: AudioPlayerViewModel.UIEvent, vm: AudioPlayerViewModel) {
    val player = vm.audioPlayerServiceListener ?: AudioServiceManager.serviceListener ?: return
    withContext(Dispatchers.Main) {
        when (event) {
            AudioPlayerViewModel.UIEvent.PlayPause -> player.playPause()
            AudioPlayerViewModel.UIEvent.Forward -> if (!AudioServiceManager.isLive) player.seekBy(SKIP_MS)
            AudioPlayerViewModel.UIEvent.Backward -> if (!AudioServiceManager.isLive) player.seekBy(-SKIP_MS)
            is AudioPlayerViewModel.UIEvent.UpdateProgress -> if (!AudioServiceManager.isLive) player.seekTo(event.newProgress.toLong())
        }
        vm.isPlaying.value = AudioServiceManager.isPlayerPlaying()
        if (!AudioServiceManager.isLive) player.progress?.let { vm.progress.value = it }
    }
}
