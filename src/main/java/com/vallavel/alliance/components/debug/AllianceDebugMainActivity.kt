/*
 * Opens a single-pane toolbar screen whose pane is AllianceDebugPagingFragment, but only when
 * ComponentProvider returns a "debug_tools" component. Without that component, the activity shows
 * a toast and calls finish() before the base onCreate runs.
 */
package com.vallavel.alliance.components.debug

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity
import timber.log.Timber

class AllianceDebugMainActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = AllianceDebugPagingFragment.create()

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("DEBUG INFO")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only client apps that configure the debug tools component may open this screen
        ComponentProvider.component("debug_tools")?.also {
            Timber.v("Client app has a debug_info component. Allow the loading of this activity")
        } ?: run {
            Timber.v("Attempt to load debug info from a client activity without this component")
            Toast.makeText(this, "You do not have permission to access this feature", Toast.LENGTH_LONG).show()
            finish()
        }

        // This call runs on both paths. After finish() the activity still completes creation and
        // only then closes.
        super.onCreate(savedInstanceState)
    }
}
