/*
 * Plays one video. onCreate builds an ExoPlayer and its view at once, then loads the Media
 * asynchronously in lifecycleScope and only then creates VideoPlayerManager. Until that load
 * finishes, mManager is null, so the lifecycle callbacks that use it do nothing and
 * onSaveInstanceState keeps the restored position. The playback position is the state carried
 * across recreation: it is read from the saved bundle, handed to the manager before play, reset to
 * zero when playback ends and written back on save. onDestroy clears and stops the manager, then
 * releases the player.
 */
package com.vallavel.alliance.components.videoplayer.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.vallavel.alliance.components.videoplayer.controllers.VideoDetails
import com.vallavel.alliance.components.videoplayer.controllers.VideoPlayerManager
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.util.VideoAdUtils
import com.vallavel.alliance.ui.util.AdUtil
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The video_detail screen: loads the video by video_id (with the route's team and league codes)
 * and plays it with VideoPlayerManager, with its ad tag (macros filled, privacy parameters added)
 * when it has one, resuming at the saved position.
 */
class VideoActivity : AppCompatActivity() {
    private var mManager: VideoPlayerManager? = null
    private var mPlayer: ExoPlayer? = null
    private var mSavedPosition = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_video_detail)
        // A first launch starts at 0; after recreation this is the position saved under
        // video_position.
        mSavedPosition = savedInstanceState?.getLong(POSITION) ?: 0L

        val trackSelector = DefaultTrackSelector(this)
        // The player is built before the media is known so the view can be attached right away;
        // the same track selector is later handed to the manager.
        val player = ExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        mPlayer = player
        val playerView = StyledPlayerView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.player = player
        }
        (binding.root as ViewGroup).addView(playerView)

        val extras = intent?.extras ?: Bundle()
        // The coroutine is tied to the activity lifecycle, so it is cancelled if the activity is
        // destroyed during the load.
        lifecycleScope.launch {
            // Any exception from the load is logged and treated as no media, so the screen stays
            // on an empty player instead of crashing.
            val media = try {
                DataProvider.loadModelObject(
                    "media", extras.getString("video_id"), MediaType.video,
                    teamCode = extras.getString("team_code"), leagueCode = extras.getString("league_code")
                ) as? Media
            } catch (e: Exception) {
                Timber.w("Video ${extras.getString("video_id")} failed to load: ${e.message}")
                null
            }
            // Returns without creating a manager when nothing loaded or the activity is already
            // closing, so playback never starts on a finishing screen.
            if (media == null || isFinishing) return@launch
            val details = VideoDetails(media.id, media.title, media.mediaUrl, media.vastUrl)
            binding.setVariable(BR.details, details)
            title = details.title
            val manager = VideoPlayerManager(this@VideoActivity, playerView, details, DefaultDataSource.Factory(this@VideoActivity), trackSelector)
            // The ad chain runs only for a non-blank ad tag; any step that yields null stops it,
            // and playback then starts with no ads loader.
            details.adTagUrl?.takeIf { it.isNotBlank() }?.let { VideoAdUtils.getVastUrl(it) }?.let { AdUtil.generateIMAUri(it) }?.let { manager.setAdsLoader(DataSpec(it), null) }
            manager.registerEventListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Reaching the end stores position 0, so a later start plays from the
                    // beginning rather than from the end.
                    if (playbackState == Player.STATE_ENDED) manager.saveCurrentPosition(0L)
                }
            })
            // The position is applied before play so that playback resumes there.
            manager.saveCurrentPosition(mSavedPosition)
            manager.play()
            mManager = manager
        }
    }

    override fun onResume() {
        super.onResume()
        // mManager is still null while the media loads, so a resume during loading does nothing.
        mManager?.resume()
    }

    override fun onPause() {
        mManager?.pause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Falls back to the restored position when no manager exists yet, so a rotation during the
        // load keeps it.
        outState.putLong(POSITION, mManager?.getPosition() ?: mSavedPosition)
    }

    override fun onDestroy() {
        // The manager is cleared and stopped before the player it drives is released.
        mManager?.clear()
        mManager?.stop()
        mPlayer?.release()
        super.onDestroy()
    }

    companion object {
        private const val POSITION = "video_position"
    }
}
