package com.vallavel.alliance.sys.debug.base.ui

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.components.debug.AllianceDebugPagingFragment
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Host of the "debug" deep link: the tabbed debug lists (info, SDKs, utils, env, user).
 */
class AllianceDebugActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = AllianceDebugPagingFragment.create()

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("DEBUG")
    }
}
