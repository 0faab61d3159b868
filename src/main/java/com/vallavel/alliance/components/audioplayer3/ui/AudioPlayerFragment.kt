/*
 * Builds the player screen in code inside the fragment_audio_detail root and wires it to an
 * AudioPlayerViewModel. onCreate picks the component from the arguments. onCreateView adds the
 * title, control buttons, seek bar and list. onViewCreated attaches the observers, loads the list
 * and starts or resumes playback from the arguments. While the screen is resumed, a handler polls
 * the shared player every 500 ms and copies duration and position into the view model, which the
 * seek bar follows.
 */
package com.vallavel.alliance.components.audioplayer3.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.audioplayer3.service.AudioServiceManager
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment

/**
 * The audio player screen (audio_detail: an archived item by audio_id; live_audio_player: the
 * persona's live stream): title, play/pause, skip, progress, share and the audio list with the
 * playing item marked.
 */
class AudioPlayerFragment : AllianceFragment() {
    private lateinit var mViewModel: AudioPlayerViewModel
    private lateinit var mTitle: TextView
    private lateinit var mPlayPause: Button
    private lateinit var mSeekBar: SeekBar
    private lateinit var mShare: Button
    private val mAdapter = AudioListAdapter()
    private val mProgressHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 500 ms until onPause removes it. Live audio and a player that is idle
     * or empty are skipped, but the loop keeps running.
     */
    private val mProgressUpdater = object : Runnable {
        override fun run() {
            if (AudioServiceManager.isPlayerReady() && !AudioServiceManager.isLive) {
                AudioServiceManager.serviceListener?.let { player ->
                    player.duration?.let { mViewModel.duration.value = it }
                    player.progress?.let { mViewModel.progress.value = it }
                }
            }
            mProgressHandler.postDelayed(this, 500L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(AudioPlayerViewModel::class.java)
        // component_key wins over component_lookup_key; if neither is given, audio_detail is used.
        val key = arguments?.getString("component_key") ?: arguments?.getString("component_lookup_key") ?: "audio_detail"
        mComponent = ComponentProvider.component(key)
        mComponent?.let { mViewModel.setComponent(it) }
        mViewModel.setMediaType("audio")
        mViewModel.addInternalDataObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_audio_detail, container, false)
        // The layout's root must be a LinearLayout, because the views built below are appended to
        // it in order.
        val root = binding.root as LinearLayout
        val ctx = requireContext()
        // These padding values are raw pixels, not dp.
        mTitle = TextView(ctx).apply { setPadding(32, 32, 32, 16) }
        val controls = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        val back = Button(ctx).apply { text = "-15s"; setOnClickListener { mViewModel.onUIEvent(AudioPlayerViewModel.UIEvent.Backward) } }
        mPlayPause = Button(ctx).apply { setOnClickListener { mViewModel.onUIEvent(AudioPlayerViewModel.UIEvent.PlayPause) } }
        val forward = Button(ctx).apply { text = "+15s"; setOnClickListener { mViewModel.onUIEvent(AudioPlayerViewModel.UIEvent.Forward) } }
        mShare = Button(ctx).apply { text = "Share"; setOnClickListener { mViewModel.shareMedia(ctx) } }
        controls.addView(back); controls.addView(mPlayPause); controls.addView(forward); controls.addView(mShare)
        mSeekBar = SeekBar(ctx)
        mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek. The poller's progress updates also fire this
                // listener and must not seek the player back.
                if (fromUser) mViewModel.onUIEvent(AudioPlayerViewModel.UIEvent.UpdateProgress(progress.toFloat()))
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        val list = RecyclerView(ctx).apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = mAdapter
            // A height of 0 with weight 1 makes the list fill the space left below the controls.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        root.addView(mTitle); root.addView(controls); root.addView(mSeekBar); root.addView(list)
        mRootViewGroup = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.results.observe(viewLifecycleOwner) { items -> mAdapter.submitList(items) }
        mViewModel.isPlaying.observe(viewLifecycleOwner) { playing -> mPlayPause.text = if (playing == true) "Pause" else "Play" }
        // Mirrors the shared player's state into the view model; a null state counts as not
        // playing.
        AudioServiceManager.isAudioPlaying().observe(viewLifecycleOwner) { playing -> mViewModel.isPlaying.value = playing == true }
        // Max and progress are both in milliseconds, so a seek bar position maps directly onto an
        // UpdateProgress seek.
        mViewModel.duration.observe(viewLifecycleOwner) { mSeekBar.max = it.toInt() }
        mViewModel.progress.observe(viewLifecycleOwner) { mSeekBar.progress = it.toInt() }
        // Seeking is disabled for live audio, where handleUIEvent ignores skip and seek events
        // anyway.
        mViewModel.isLive.observe(viewLifecycleOwner) { live -> mSeekBar.isEnabled = live != true }
        // When the view model emits a media item, that item is played and the title and share
        // button are refreshed.
        mViewModel.onClickNewItem.observe(viewLifecycleOwner) { media ->
            mViewModel.playOrResumeWithMediaObject(media) { showCurrent() }
        }

        mViewModel.setupInitialState()
        val args = arguments ?: Bundle()
        // A stream gets the empty-list setup with its audio; otherwise the audio list is loaded.
        if (args.getBoolean("is_audio_stream")) mViewModel.loadEmptyListDataWithAudio() else mViewModel.loadData()
        // showCurrent runs from the callback, and also right below for whatever the shared player
        // already holds.
        mViewModel.playOrResumeWithArgs(args) { showCurrent() }
        showCurrent()
    }

    private fun showCurrent() {
        // Reads from AudioServiceManager, so the title shows what the shared player holds.
        mTitle.text = AudioServiceManager.currentAudioItem.audioDetails?.title
        mShare.visibility = if (mViewModel.isShareEnabled()) View.VISIBLE else View.GONE
        // Without a deep link, no share intent is set.
        mShareIntent = AudioServiceManager.currentAudioItem.audioDetails?.deeplink?.let {
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling runs only between onResume and onPause.
        mProgressHandler.post(mProgressUpdater)
    }

    override fun onPause() {
        // Removes any pending run, so the updater stops writing to the view model while the screen
        // is paused.
        mProgressHandler.removeCallbacks(mProgressUpdater)
        super.onPause()
    }

    /** The audio list (list_item_media_detail rows: item = Media, vm = the player's view model). */
    private inner class AudioListAdapter : ListAdapter<Any, AudioListAdapter.Holder>(object : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows match when both items have the same class and the same Media id. Two non-Media
         * items of one class also match, since both ids are null.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as? Media)?.id == (newItem as? Media)?.id && oldItem.javaClass == newItem.javaClass
        /**
         * Always false, so every matched row is rebound on each submitted list and the playing
         * mark is redrawn.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = false
    }) {
        inner class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        // Any item that is not a Media uses the ad layout.
        override fun getItemViewType(position: Int): Int =
            if (getItem(position) is Media) R.layout.list_item_media_detail else R.layout.list_item_ad

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)!!)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.setVariable(BR.item, getItem(position))
            holder.binding.setVariable(BR.vm, mViewModel)
            holder.binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Attaches the given arguments, which onCreate and onViewCreated read; by default they are
         * an empty Bundle.
         */
        @JvmStatic
        fun create(args: Bundle = Bundle()): AudioPlayerFragment = AudioPlayerFragment().apply { arguments = args }
    }
}
