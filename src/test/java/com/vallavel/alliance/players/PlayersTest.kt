/*
 * Robolectric tests of the audio service, the video player manager and the drawer's audio
 * shortcut, playing files from the local server under FILES. Audio tests start AudioPlayerActivity
 * with extras and read the outcome from AudioServiceManager's current item. Video tests reach into
 * VideoPlayerManager and the ads media source by reflection through field. The PacedAudioTrack
 * shadow, set for the whole class, makes playback advance with the test clock, and
 * untilOnPlayerClock moves that clock in 10 ms steps, so end-of-track and ready states arrive at a
 * fixed point. Each test first loads the persona from ContentScreensTest.
 */
package com.vallavel.alliance.players

import android.app.Activity
import android.content.Intent
import android.media.AudioTrack
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.vallavel.alliance.AppRunner
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.components.audioplayer3.ui.AudioPlayerActivity
import com.vallavel.alliance.components.videoplayer.controllers.VideoDetails
import com.vallavel.alliance.components.videoplayer.controllers.VideoPlayerManager
import com.vallavel.alliance.components.videoplayer.ui.VideoActivity
import com.vallavel.alliance.content.ContentScreensTest
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.links.Links
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/** Audio and video players, with their media from the local stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayersTest.PacedAudioTrack::class])
class PlayersTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = AppRunner.startServers()
        const val FILES = "http://localhost:18080/content/files/"

        /**
         * Reads a private field by name through reflection with an unchecked cast. A wrong name
         * throws NoSuchFieldException, and a wrong type fails only where the value is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

        /**
         * Depth-first search for the first StyledPlayerView, returning null when the tree has
         * none.
         */
        fun playerView(v: View): StyledPlayerView? = v as? StyledPlayerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { playerView(g.getChildAt(it)) } }
    }

    /**
     * Robolectric's AudioTrack counts every written frame as played at once, so a 2 s file ends
     * within a few frames of the test's clock, at a moment that depends on the machine's speed.
     * This one plays them at the clock's pace, as a device does.
     */
    @Implements(AudioTrack::class)
    class PacedAudioTrack : ShadowAudioTrack() {
        /**
         * The AudioTrack this shadow wraps, injected by Robolectric; only its sample rate is read.
         */
        @RealObject lateinit var track: AudioTrack
        /**
         * Stays -1 until the first play. Later play calls keep the first start time, so elapsed
         * time counts from that first start.
         */
        private var startedAt = -1L

        @Implementation override fun play() {
            if (startedAt < 0) startedAt = SystemClock.uptimeMillis()
            super.play()
        }

        /**
         * Reports the smaller of the frames written and the frames the clock allows. At 44100 Hz,
         * 500 ms after the first play, at most 22050 frames count as played even if the whole file
         * was written. Before any play it reports 0.
         */
        @Implementation override fun getPlaybackHeadPosition(): Int = if (startedAt < 0) 0 else
            minOf(super.getPlaybackHeadPosition().toLong(), (SystemClock.uptimeMillis() - startedAt) * track.sampleRate / 1000).toInt()
    }

    /**
     * Each test starts from the persona that ContentScreensTest loads.
     */
    @Before fun persona() = ContentScreensTest.loadPersona()

    /** Waits (at most ~200 looks) for [condition]; the player's own thread waits on the test's clock, so the clock moves on as on a device. */
    private fun untilOnPlayerClock(condition: () -> Boolean) {
        // Checks first, then advances the main looper 10 ms and settles one round. After 200
        // rounds, or 2 s of clock, it returns without failing, so callers assert the condition
        // afterwards.
        for (i in 1..200) if (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            AppRunner.settle(1)
        }
    }

    /**
     * Starts the audio player as a modal. Boolean extras go in as booleans and every other value
     * is cast to String, so any other type throws. rounds = 0 returns without settling and leaves
     * the caller to drive the clock.
     */
    private fun audio(vararg extras: Pair<String, Any>, rounds: Int = 30): Activity {
        val intent = Intent(AppRunner.app, AudioPlayerActivity::class.java).putExtra("show_in_modal", true)
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v as String) }
        return AppRunner.start(intent).also { AppRunner.settle(rounds) }
    }

    @Test
    fun archivedAudioPlaysItsItemThroughTheService() {
        val screen = audio("component_key" to "audio_detail", "audio_id" to "au-100", "is_audio_stream" to false)
        assertEquals("au-100", AudioServiceManager.currentAudioItem.currentAudioObject?.id)
        assertEquals(FILES + "au-100.wav", AudioServiceManager.currentAudioItem.audioDetails?.audioUrl)
        assertTrue(AudioServiceManager.isPlayerReady() && AudioServiceManager.isPlayerPlaying())
        // a tap on another item of the list plays it and marks it, and only it, as playing
        val list = screen.window.decorView.allViews.filterIsInstance<RecyclerView>().single()
        val items = (list.adapter as ListAdapter<*, *>).currentList
        // Finds au-101's row by its position in the adapter's list and clicks its container; the
        // holder must already be bound, or !! throws.
        list.findViewHolderForAdapterPosition(items.indexOfFirst { (it as? Media)?.id == "au-101" })!!.itemView
            .findViewById<View>(R.id.list_item_article_detail_container).performClick()
        // Settles two rounds at a time, up to 50 times, until the service's current item is
        // au-101; this loop never fails, and only the assertion below does.
        for (i in 1..50) if (AudioServiceManager.currentAudioItem.currentAudioObject?.id != "au-101") AppRunner.settle(2)
        AppRunner.settle(5)
        // Exactly one media item, the tapped one, may be marked currentlyPlaying.
        assertEquals(listOf("au-101"), items.filterIsInstance<Media>().filter { it.currentlyPlaying }.map { it.id })
    }

    @Test
    fun liveAudioPlaysThePersonasStreamAndALiveItemsPlaylistEntry() {
        // With no audio_id and the stream flag set, the player plays the persona's live stream,
        // whose URL is the file's URL with a live stream query.
        audio("component_key" to "live_audio_player", "is_audio_stream" to true)
        val details = AudioServiceManager.currentAudioItem.audioDetails!!
        assertTrue(details.isLive && details.isPersonaLiveAudio)
        assertEquals(FILES + "au-100.wav?stream=live", details.audioUrl)

        audio("component_key" to "audio_detail", "audio_id" to "au-101", "is_audio_stream" to false)
        for (i in 1..50) if (AudioServiceManager.currentAudioItem.currentAudioObject?.id != "au-101") AppRunner.settle(2)
        val item = AudioServiceManager.currentAudioItem.audioDetails!!
        assertTrue(item.isLive)
        assertEquals(FILES + "au-100.wav", item.audioUrl) // File1 of live.pls
    }

    @Test
    fun videoDetailPlaysTheItemsUrl() {
        val screen = AppRunner.start(Intent(AppRunner.app, VideoActivity::class.java).putExtra("video_id", "v-101"))
        // After 30 settle rounds, the player must hold the item's HLS manifest.
        AppRunner.settle(30)
        val player = playerView(screen.window.decorView)!!.player!!
        assertEquals(FILES + "v-101.m3u8", player.currentMediaItem?.localConfiguration?.uri.toString())
        // the item's ad tag (its macro filled) joins the IMA ads loader, which reports the tag's ad state
        val ads = screen.field<VideoPlayerManager>("mManager").currentMediaSource as AdsMediaSource
        // adPlaybackState stays null until the ads loader reports, so this waits up to 100 times,
        // two rounds each.
        for (i in 1..100) if (ads.field<AdPlaybackState?>("adPlaybackState") == null) AppRunner.settle(2)
        val tag = ads.field<AdPlaybackState>("adPlaybackState").adsId.toString()
        // The ads id is the item's VAST tag with its correlator macro filled by digits; the regex
        // accepts any number.
        assertTrue(tag, tag.matches(Regex(".*/v-101-vast.xml\\?correlator=\\d+")))
    }

    @Test
    fun drawerAudioShortcutShowsWhileAudioPlaysAndReopensThePlayer() {
        audio("component_key" to "audio_detail", "audio_id" to "au-100", "is_audio_stream" to false)
        val screen = Links.open("alliance://roster")
        val shortcut = screen.findViewById<View>(R.id.background_audio)
        // The archived item started above leaves the service holding an item, so the shortcut is
        // visible as soon as roster opens.
        assertEquals(View.VISIBLE, shortcut.visibility) // the service holds an item
        // the live stream (a 2 s file) plays while the screen shows: the shortcut marks it
        audio("component_key" to "live_audio_player", "is_audio_stream" to true, rounds = 0)
        untilOnPlayerClock { shortcut.isSelected }
        assertTrue(shortcut.isSelected)
        shortcut.performClick()
        val next = shadowOf(screen).nextStartedActivity
        // Comparing pairs checks the started class and its component_key extra in one assertion.
        assertEquals(AudioPlayerActivity::class.java.name to "live_audio_player", next.component?.className to next.getStringExtra("component_key"))
    }

    @Test
    fun videoSourceFollowsTheUrlAndPlaybackResumesAtTheSavedPosition() {
        // A bare activity and a fresh ExoPlayer keep these managers apart from every app screen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = StyledPlayerView(activity).apply { player = ExoPlayer.Builder(activity).build() }
        fun manager(url: String) = VideoPlayerManager(activity, view, VideoDetails("v", "Video", url), DefaultDataSource.Factory(activity), DefaultTrackSelector(activity))
        // Each manager is played before its source is read. The URL's form picks the source: .mpd
        // gives DASH, .m3u8 HLS, .ism/Manifest SmoothStreaming and a plain .mp4 progressive.
        val sources = listOf("v.mpd", "v.m3u8", "v.ism/Manifest", "v-100.mp4").map { manager(FILES + it).apply { play() }.currentMediaSource!!.javaClass.simpleName }
        assertEquals(listOf("DashMediaSource", "HlsMediaSource", "SsMediaSource", "ProgressiveMediaSource"), sources)

        val video = manager(FILES + "v-100.mp4").apply { play() }
        view.player!!.seekTo(4000)
        // pause keeps the position, 4000 ms. The seek to 0 in between does not change what resume
        // restores, so getPosition reads 4000 again.
        video.pause()
        view.player!!.seekTo(0)
        video.resume()
        assertEquals(4000L, video.getPosition())
        // A replay after a reset prepares the same player again.
        manager(FILES + "au-100.wav").reset(true)
        // The ready state comes only as the paced clock advances, so the wait drives the clock
        // until the replay is prepared.
        untilOnPlayerClock { view.player!!.playbackState == Player.STATE_READY }
        assertEquals(Player.STATE_READY, view.player!!.playbackState)
    }
}
