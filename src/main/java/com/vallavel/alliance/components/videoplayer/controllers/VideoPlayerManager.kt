/*
 * Plays one video from a URL through an ExoPlayer taken from the given player view, optionally
 * wrapped with IMA ads. play() builds a media source from the video details, wrapping it in an
 * AdsMediaSource only when setAdsLoader() has stored an ad tag and built a loader, so
 * setAdsLoader() must come before play() for ads to show. contentPosition is shared state: pause()
 * and saveCurrentPosition() set it, and resume() seeks back to it. Every player call is null-safe,
 * so nothing happens if the view held no ExoPlayer at construction.
 */
package com.vallavel.alliance.components.videoplayer.controllers

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.Util

import timber.log.Timber

class VideoPlayerManager(
    context: Activity,
    view: StyledPlayerView,
    wrapper: VideoDetails,
    factory: DataSource.Factory,
    selector: DefaultTrackSelector
) {
    /**
     * The IMA loader builder receives this application context, not the Activity.
     */
    private val mContext: Context = context.applicationContext
    var playerView: StyledPlayerView = view
    var videoWrapper: VideoDetails = wrapper
    private var dataSourceFactory: DataSource.Factory = factory
    private var trackSelector: DefaultTrackSelector = selector
    /**
     * Read once at construction; a player set on the view later is not picked up here.
     */
    private val player: ExoPlayer? = (view.player as? ExoPlayer)
    /**
     * The content position (excluding ads) that resume() seeks back to; reset() and stop() zero
     * it.
     */
    private var contentPosition: Long = 0L

    /***
     * IMA settings
     * */
    private var adsLoader: ImaAdsLoader? = null
    private var adTagDataSpec: DataSpec? = null
    private var adCallback: VideoAdPlayer.VideoAdPlayerCallback? = null
    var adProgress: VideoProgressUpdate? = null

    var currentMediaSource: MediaSource? = null

    /**
     * Releases the ads loader and drops the callback and progress, but keeps adTagDataSpec, so a
     * later setAdsLoader() call is needed to rebuild a loader.
     */
    fun clear() {
        Timber.v("Ad Callback Checked")
        this.adCallback?.let {
            Timber.v("Ad Callback Cleared")
            this.adCallback = null
        }

        adsLoader?.release()
        adsLoader = null
        adProgress = null
    }

    /**
     * Rebuilds the source each time, so a new URL or ad tag takes effect; prepare() then resume()
     * seeks to the saved position and starts.
     */
    fun play() {
        currentMediaSource = getMediaSource()
        player?.setMediaSource(currentMediaSource!!)
        player?.prepare()
        resume()
    }

    fun resume() {
        player?.let {
            // Skips the seek while an ad plays, so the ad isn't cut short, and when the player
            // already sits at the saved position.
            if (it.isPlayingAd || (contentPosition == it.contentPosition)) {
                // Do nothing.
            } else {
                it.seekTo(contentPosition)
            }
        }
        player?.playWhenReady = true
    }

    fun pause() {
        contentPosition = player?.contentPosition ?: 0L
        player?.playWhenReady = false
    }

    /**
     * With replay, play() rebuilds and restarts from 0 because the saved position was just zeroed.
     */
    fun reset(replay: Boolean) {
        contentPosition = 0L
        player?.stop()
        if (replay) {
            play()
        }
    }

    fun stop() {
        contentPosition = 0L
        player?.stop()
        // Unlike reset(), this also removes the media items, so play() must be called again before
        // playback.
        player?.clearMediaItems()
    }

    fun getPosition(): Long {
        return player?.currentPosition ?: 0L
    }

    /**
     * Three outcomes: loader and ad tag give an AdsMediaSource, whose ad tag URI also serves as
     * its ads id; a loader without a tag gives plain content; no loader gives plain content.
     */
    private fun getMediaSource(): MediaSource {
        adsLoader?.let {
            val contentMediaSource: MediaSource = getContentMediaSource()
            if (adTagDataSpec != null) {
                // The loader is bound to the player before the ads source that uses it is built.
                it.setPlayer(player)
                return AdsMediaSource(
                    contentMediaSource,
                    adTagDataSpec!!,
                    adTagDataSpec!!.uri,
                    DefaultMediaSourceFactory( dataSourceFactory),
                    it,
                    playerView
                )
            } else {
                Timber.v( "Ad getContentMediaSource")
                return contentMediaSource
            }
        }
        Timber.v( "Ad getContentMediaSource")
        return getContentMediaSource()
    }

    private fun getContentMediaSource(): MediaSource {
        val url = videoWrapper.url
        val uri: Uri = if (url != null) {
            Uri.parse(url)
        } else {
            Uri.parse("")
        }

        return buildSource(uri)
    }

    @Suppress("DEPRECATION")
    private fun buildSource(uri: Uri): MediaSource {
        // The type is inferred from the URI, e.g. a path ending in .mpd gives DASH and .m3u8 gives
        // HLS; any type not matched below falls back to HLS.
        val type: Int = Util.inferContentType(uri)
        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))

            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            else -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
    }

    /**
     * A null ad tag releases the old loader but leaves the field set, so getMediaSource() then
     * returns plain content.
     */
    fun setAdsLoader(adTagDataSpec: DataSpec?, adCallback: VideoAdPlayer.VideoAdPlayerCallback?) {
        this.adTagDataSpec = adTagDataSpec
        this.adCallback = adCallback
        if (adTagDataSpec != null) {
            adsLoader?.release()
            adsLoader = getImaBuilder(adCallback).build()
        } else {
            adsLoader?.release()
        }
    }

    fun seek(position: Long) {
        if (position < 0) return
        // A duration of 0 or an unknown one accepts any non-negative position. Otherwise only
        // positions below the duration are kept: with a duration of 60000, seeking to 70000 leaves
        // the saved position unchanged, but the player is still asked to seek.
        if (player?.duration == 0L || player?.duration == C.TIME_UNSET) {
            contentPosition = position
        } else if (position < (player?.duration ?: 1L)) {
            contentPosition = position
        }
        player?.let {
            it.seekTo(position)
        }
    }

    fun finished() {
        reset(false)
    }

    /**
     * Same bounds as seek(), but only stores the position for the next resume() without moving the
     * player.
     */
    fun saveCurrentPosition(position: Long) {
        if (position < 0) return
        if (player?.duration == 0L || player?.duration == C.TIME_UNSET) {
            contentPosition = position
        } else if (position < (player?.duration ?: 1L)) {
            contentPosition = position
        }
    }

    private fun getImaBuilder(adCallback: VideoAdPlayer.VideoAdPlayerCallback?): ImaAdsLoader.Builder {

        // The callback is added only when one is given.
        var imaBuilder = ImaAdsLoader.Builder(mContext)
        if (adCallback != null) {
            imaBuilder = imaBuilder.setVideoAdPlayerCallback(adCallback)
        }
        return imaBuilder
    }

    /***
     * MARK: To observe player changes
     */
    fun registerEventListener(eventListener : Player.Listener) {
        // Uses the view's current player, which may differ from the cached player field.
        playerView.player?.addListener(eventListener)
    }
}
