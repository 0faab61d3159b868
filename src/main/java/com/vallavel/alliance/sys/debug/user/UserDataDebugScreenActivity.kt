package com.vallavel.alliance.sys.debug.user

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Host of the "userDataMapsDebug" deep link: the remote and local user maps.
 */
class UserDataDebugScreenActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = UserDataDebugFragment.create()

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("USER DATA")
    }
}
