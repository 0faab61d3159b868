/*
 * Fetches an audio Media object on a main-thread coroutine and hands it to the callback, or hands
 * null if the load fails.
 */
package com.vallavel.alliance.components.audioplayer3.data

import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.content.Media
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads an archived audio item from the content server by id.
 */
object AllianceAudioDataLoader {
    fun getAudioObjectFromGraph(id: String, callback: (Media?) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val media = try {
                // A result of any other type is also reported as null.
                DataProvider.loadModelObject("media", id, MediaType.audio) as? Media
            } catch (e: Exception) {
                // The failure is logged and turned into null, so the callback runs either way.
                Timber.w("Audio item $id failed to load: ${e.message}")
                null
            }
            callback(media)
        }
    }
}
