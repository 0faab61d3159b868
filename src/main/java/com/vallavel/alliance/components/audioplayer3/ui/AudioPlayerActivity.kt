package com.vallavel.alliance.components.audioplayer3.ui

import androidx.fragment.app.Fragment
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Hosts the audio player screen for the audio_detail and live_audio_player routes; the
 * launching intent's extras become the player's arguments.
 */
class AudioPlayerActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = AudioPlayerFragment.create(intent?.extras ?: android.os.Bundle())
}
