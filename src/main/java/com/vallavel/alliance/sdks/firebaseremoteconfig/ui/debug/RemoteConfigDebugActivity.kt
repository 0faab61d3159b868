/*
 * Shows the remote config debug screen. The pane comes from RemoteConfigDebugFragment's factory,
 * and the toolbar shows only the title.
 */
package com.vallavel.alliance.sdks.firebaseremoteconfig.ui.debug

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Remote config debug screen (remoteConfigInfo deep link): hosts RemoteConfigDebugFragment.
 */
class RemoteConfigDebugActivity : SinglePaneToolbarActivity() {
    /**
     * Each call returns a new fragment from the factory.
     */
    override fun onCreatePane(): Fragment = RemoteConfigDebugFragment.create()

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("REMOTE CONFIG")
    }
}
