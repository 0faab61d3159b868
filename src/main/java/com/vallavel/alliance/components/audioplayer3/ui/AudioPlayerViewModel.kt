package com.vallavel.alliance.components.audioplayer3.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.audioplayer3.data.AllianceAudioDataLoader
import com.vallavel.alliance.components.audioplayer3.helpers.AudioDetails
import com.vallavel.alliance.components.audioplayer3.service.AudioPlayerServiceListener
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.audioplayer3.utils.AudioHelper
import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.ShareHelper
import com.vallavel.alliance.ui.util.ListAdUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioPlayerViewModel() : MediaViewModel() {

    var audioPlayerServiceListener: AudioPlayerServiceListener? = null
    var onClickNewItem = MutableLiveData<Media>()

    //Playback values
    var currentActiveId: String? = ""
    /**
     * Duration starts at 100 and progress at 0, so the bar starts empty before the service reports
     * real values.
     */
    var duration = MutableLiveData<Long>(100L)
    var progress = MutableLiveData<Float>(0f)
    var progressString = MutableLiveData<String>("00:00")
    var durationString = MutableLiveData<String>("00:00")
    var isLive: MutableLiveData<Boolean>

    var isPlaying: MutableLiveData<Boolean>
    private var currentActiveItem: Media? = null
    private var audioComponent: Component? = null

    init {
        // get current values from the service. Live Audio vs Archived Audio
        val audioDetails = AudioServiceManager.currentAudioItem.audioDetails
        // Initial state is read from the shared service, so a new view model shows audio that is
        // already playing.
        isLive = MutableLiveData<Boolean>(audioDetails?.isLive ?: false)
        isPlaying = MutableLiveData<Boolean>(AudioServiceManager.isPlayerPlaying())

        mMediaType = MediaType.audio
        audioPlayerServiceListener = AudioServiceManager.serviceListener

    }

    fun setupInitialState() {
        if (AudioServiceManager.isPlayerPlaying()) {
            // These values come from the service only while it is playing. Otherwise the defaults
            // stay.
            duration.value = audioPlayerServiceListener?.duration
            progress.value = audioPlayerServiceListener?.progress
            val audioDetails = AudioServiceManager.currentAudioItem.audioDetails
            currentActiveId = audioDetails?.id
        }
    }


    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getAppAndPersona { _: AppStoreRelease, persona: Persona ->
            loadAdDetails(persona)
            audioComponent = ComponentProvider.component("audio_detail")
            // The component is also stored on the shared current audio item, so the service sees
            // the same configuration.
            AudioServiceManager.currentAudioItem.audioComponent = audioComponent
            viewModelScope.launch(Dispatchers.IO) {
                loadDataAsync(
                    skipCache = skipCache,
                    onListLoaded = { mediaList: List<Any?> ->
                        // keep only media items that are not excluded from the list
                        val mediaListWithAudio =
                            mediaList.filterIsInstance<Media>().filter { !it.excludeFromList }.toMutableList()
                        setupQueue(mediaListWithAudio)
                        mLiveData.postValue(mediaListWithAudio)
                    }
                )
            }
        }
    }

    fun setCurrentActiveItem(id: String?, item: Media?) {
        // This runs on the main dispatcher, so it can be called from IO work such as the list
        // callback in loadData.
        viewModelScope.launch(Dispatchers.Main) {
            currentActiveId = id
            currentActiveItem = item
            val audioDetails = AudioServiceManager.currentAudioItem.audioDetails
            //if we are playing persona audio, update for the icon stuff
            if (audioDetails?.isPersonaLiveAudio == true && AudioServiceManager.isPlayerPlaying()) {
                isLive.postValue(true)
            } else {
                isLive.postValue(currentActiveItem?.isLive == true)
            }

        }
    }

    fun setupQueue(list: List<Any?>?) {
        //reset all items to non-playing state
        list?.forEach { any ->
            val media = any as? Media
            // Every item is cleared before the match is marked, so at most one item in the list
            // shows as currently playing.
            media?.currentlyPlaying = false
        }
        //set the currently playing item based on current id
        list?.forEachIndexed { index, any ->
            val media = any as? Media
            if (media != null && media.id == currentActiveId) {
                media.currentlyPlaying = true
                setCurrentActiveItem(currentActiveId, media)
                // The return leaves setupQueue itself, because forEachIndexed is inline, so only
                // the first item whose id matches is marked and made active.
                return
            }
        }
    }

    fun playOrResumeWithArgs(args: Bundle, callback: (Media?) -> Unit) {
        //check if this arg bundle represents live stream or not
        if (args.getBoolean("is_audio_stream")) {
            isLive.postValue(true)
            // A live stream has no real length, so progress is set to 100 of 100 and the bar shows
            // as full.
            duration.postValue(100)
            progress.postValue(100f)
            setupLiveAudioStream(args,callback)
        } else {
            setupAudioPlaybackStreamWithArgs(args, callback)
        }
    }

    fun playOrResumeWithMediaObject(
        media: Media,
        trackName: String = "",
        callback: (Media?) -> Unit = { }
    ) {
        //if this is a pls item and we haven't parsed, download the .pls file and parse for actual streaming url
        if (media.mediaUrl.contains(".pls") && media.extractedMediaUrl == null) {
            loadPLS(media) {
                setMediaItemAndPlay(it, trackName)
                //deliver the loaded media on the main thread
                Handler(Looper.getMainLooper()).post {
                    callback(it)
                }
            }
        } else {
            //normal audio item where we have the object already
            setMediaItemAndPlay(media, trackName)
            callback(media)
        }
    }

    private fun setMediaItemAndPlay(media: Media, trackName: String = "") {
        val audioDetails = AudioHelper.generateAudioDetailsFromMediaObject(
            media,
            AudioServiceManager.currentAudioItem.audioDetails,
            trackName
        )
        audioPlayerServiceListener?.addMediaItem(
            AudioHelper.getMediaItem(audioDetails.title, audioDetails.audioUrl),
            media.isLive,
            audioDetails,
            media
        )
        AudioServiceManager.currentAudioItem.currentAudioObject = media
        AudioServiceManager.currentAudioItem.audioDetails = audioDetails
        currentActiveId = media.id
        setCurrentActiveItem(media.id, media)
        // The queue is marked again so the list shows the new active item.
        setupQueue(results.value)
    }

    /*
    * Sets the audio item to the current active audio item:
    *
    * 1. If audio id is passed in args, checks that audio id against the current active audio id
    * 2. If the current audio Id is different then we will make a call to the audio item
    * 3. If the current audio id is the same, there is already an audio item set, no need to make new calls
    *
    *
    * */
    private fun setupAudioPlaybackStreamWithArgs(
        args: Bundle,
        callback: (Media?) -> Unit = { }
    ) {
        //if current active id matches the id in the bundle, use that
        val audioId = args.getString("audio_id", "")
        // With a missing or empty id, or the same id as the current audio, nothing is fetched and
        // the callback gets the current audio object, which may be null. If the graph lookup
        // returns null, the callback is never called.
        if (!audioId.isNullOrEmpty() && AudioServiceManager.currentAudioItem.audioDetails?.id != audioId) {
            //if we have an id, check against current to make sure its different
            //if we are here, the current id is different.
            AllianceAudioDataLoader.getAudioObjectFromGraph(audioId) { media ->
                media?.let { playOrResumeWithMediaObject(it, callback = callback) }
            }
        } else {
            // current id is same, proceed
            callback(AudioServiceManager.currentAudioItem.currentAudioObject)
        }


    }

    private fun setupLiveAudioStream(args: Bundle, callback: (Media?) -> Unit) {
        // any need for current active item/track Id? Null it out
        AudioServiceManager.currentAudioItem.currentAudioObject = null

        val liveComponent = ComponentProvider.personaComponent("live_audio_player")

        if (liveComponent != null) {
            //make sure we actually have a url here
            var streamUrl = args.getString("audio_stream_url")

            // A blank url in the bundle falls back to the component's configured url. If both are
            // empty, no playback is set up.
            if (streamUrl.isNullOrBlank()) {
                streamUrl = liveComponent.getStringConfiguration("audio_stream_url")
            }

            if (!streamUrl.isNullOrEmpty()) {
                //check current url matches this one(otherwise our current player wont get a call to update the ui)
                val currentAudioDetails = AudioServiceManager.currentAudioItem.audioDetails
                // If this url is already the current audio, nothing is added to the service and
                // the callback is not called.
                if (currentAudioDetails?.audioUrl != streamUrl) {
                    val liveAudioComponent = ComponentProvider.personaComponent("live_audio_player")
                    AudioServiceManager.currentAudioItem.audioComponent = liveAudioComponent

                    val title =
                        liveAudioComponent?.getStringConfigurationOrNull("audio_stream_title")
                            ?: LanguageProvider.getString(R.string.live_audio_stream)
                    val poster = liveAudioComponent?.getStringConfigurationOrNull("default_image")
                    // The persona lookup key is kept as the display key and passed in the
                    // deeplink, so the player can return to this persona's stream.
                    val personaLookupKey = AppPersonaProvider.currentPersona.lookupKey
                    val description = liveAudioComponent?.getStringConfigurationOrNull(
                        "audio_stream_title"
                    ) ?: LanguageProvider.getString(R.string.live_audio_stream)
                    // A missing host name becomes an empty string.
                    val host = args.getString("name", "")
                    val deeplink = UriProvider.generateInternalDeeplink(
                        "live_audio_player",
                        mutableMapOf(
                            "persona_lookup_key" to AppPersonaProvider.currentPersona.lookupKey
                        )
                    ).toString()

                    val audioDetails = AudioDetails(
                        id = streamUrl,
                        title = title,
                        audioUrl = streamUrl,
                        poster = poster,
                        isLive = true,
                        extractedMediaUrl = streamUrl,
                        description = description,
                        host = host,
                        currentAudioComponentId = "live_audio_player",
                        displayStringKey = personaLookupKey,
                        isPersonaLiveAudio = true,
                        deeplink = deeplink
                    )

                    //add the item to the service. Null media object here b/c this is a persona object
                    //should we add 'raw Media item' for live radio as well?
                    audioPlayerServiceListener?.addMediaItem(
                        AudioHelper.getMediaItem(
                            audioDetails.title,
                            audioDetails.audioUrl
                        ), isPersonaLiveAudio = true,
                        audioDetails = audioDetails
                    )
                    //Set our initial audioDetails
                    AudioServiceManager.currentAudioItem.audioDetails = audioDetails
                    //Set UI data, easier view binding
                    isLive.postValue(true)
                    callback(null)
                }

            }

        }
    }

    // Checking the media uri for .pls and if so download and extract the audio streaming url from it
    private fun loadPLS(item: Media, callback: (Media) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            loadPLSAsync(item, callback)
        }
    }

    /*
    * "Load" an empty list here that is used for the live audio player.
    * Need to set list state so that success oberseres fire
    * */
    fun loadEmptyListDataWithAudio() {
        audioComponent = ComponentProvider.component("live_audio_player")
        loadAdDetails(AppPersonaProvider.currentPersona)
        // An empty list is still posted so that success observers fire for the live player.
        mLiveData.postValue(arrayListOf())
    }

    fun isShareEnabled(): Boolean {
        // a share url built from Media.url needs the active item to have a url
        return !AudioServiceManager.isLive && !AudioServiceManager.currentAudioItem.audioDetails?.audioUrl.isNullOrEmpty()
                && audioComponent?.getUriConfigurationOrNull("on_share_deeplink")
            ?.getQueryParameter("share_url")
            .let { shareUrl ->
                shareUrl == null || !shareUrl.contains("Media.url") || !currentActiveItem?.url.isNullOrEmpty()
            }
    }

    fun shareMedia(context: Context) {
        if (isShareEnabled()) {
            ShareHelper.handleAudioShareItem(context, audioComponent, currentActiveItem)
        }
    }

    // rebuild the results from the loaded list with ads inserted
    override fun recomputeResultList() {
        // Nulls are dropped because the ad helper takes a List<Any>.
        val list = mLiveData.value?.filterNotNull()
        // "Audio Detail" is used as the ad tracking name when the component has none.
        val name: String = audioComponent?.trackingName ?: "Audio Detail"

        if (list != null) {
            val listValue: List<Any> = ListAdUtil.appendAdsToListWithStartPosition(
                list = list,
                unitId = mAdCode,
                section = name,
                background = "media_detail_listing_ad_background"
            )

            this.results.postValue(listValue)
        }

    }

    override fun handleItemClick(item: Any) {
        (item as? Media)?.let {
            onClickNewItem.postValue(it)
        }
    }

    /*
    * audio ui events:
    * Prev/Next, Play/Pause
    * Update Progress
    * */
    sealed class UIEvent() {
        object PlayPause : UIEvent()
        object Forward : UIEvent()
        object Backward : UIEvent()

        data class UpdateProgress(val newProgress: Float) : UIEvent()
    }

    /**
     * This runs in viewModelScope, so an event in progress is cancelled when the view model is
     * cleared.
     */
    fun onUIEvent(uiEvent: UIEvent) = viewModelScope.launch {
        handleUIEvent(uiEvent, this@AudioPlayerViewModel)
    }
}
