package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Plays the video of a marketing card inline: muted, looping and without controls, sized to the
 * card's aspect ratio (width / height). The player exists only while the view is attached, so rows
 * scrolled out of a list release theirs.
 */
class AllianceMarketingVideoView : StyledPlayerView {

    private var mUri: String? = null
    private var mAspectRatio: Double? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        useController = false
    }

    /**
     * A null or non-positive ratio leaves the height to the layout. A new URI replaces the playing
     * video; a null or empty one stops it.
     */
    fun setVideo(uri: String?, aspectRatio: Double?) {
        mAspectRatio = aspectRatio?.takeIf { it > 0.0 }
        requestLayout()
        if (uri == mUri) return
        mUri = uri
        releasePlayer()
        if (isAttachedToWindow) startPlayer()
    }

    private fun startPlayer() {
        val uri = mUri
        if (uri.isNullOrEmpty() || player != null) return
        player = ExoPlayer.Builder(context).build().apply {
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ONE
            setMediaItem(MediaItem.fromUri(uri))
            playWhenReady = true
            prepare()
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startPlayer()
    }

    override fun onDetachedFromWindow() {
        releasePlayer()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = mAspectRatio
        if (ratio != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            val height = (MeasureSpec.getSize(widthMeasureSpec) / ratio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
