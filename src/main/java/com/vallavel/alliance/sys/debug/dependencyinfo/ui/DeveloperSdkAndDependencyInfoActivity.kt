package com.vallavel.alliance.sys.debug.dependencyinfo.ui

import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Host of the "sdkInfo" deep link: name, version and path of every SDK the providers report.
 */
class DeveloperSdkAndDependencyInfoActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = DeveloperSdkAndDependencyInfoFragment.create()

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("SDK VERSIONS")
    }
}
