/*
 * Hosts DebugInfoFragment as the only pane. After the base toolbar setup runs, it switches the
 * toolbar to title mode with "DEBUG INFO".
 */
package com.vallavel.alliance.components.debug.info

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

class DebugInfoActivity: SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment {
        return DebugInfoFragment.create()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("DEBUG INFO")
    }

}
