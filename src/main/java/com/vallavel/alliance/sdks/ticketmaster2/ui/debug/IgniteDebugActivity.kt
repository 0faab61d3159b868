/*
 * Shows an SDK debug list under a "TM IGNITE" title toolbar. The activity's single pane is the
 * nested fragment, which gets an IgniteDebugViewModel scoped to itself. The fragment submits each
 * list the view model posts to the inherited adapter while its view lives, and after the base load
 * it asks the view model to load.
 */
package com.vallavel.alliance.sdks.ticketmaster2.ui.debug

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Ticketing SDK debug screen (tm-ignite-debug): configuration, token and member rows.
 */
class IgniteDebugActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = IgniteDebugFragment()

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("TM IGNITE")
    }

    class IgniteDebugFragment : DeveloperInfoFragment() {
        private var viewmodel: IgniteDebugViewModel? = null

        override fun loadViewModel() {
            viewmodel = ViewModelProvider(this).get(IgniteDebugViewModel::class.java)
        }

        override fun setupObservers() {
            // The safe calls make this do nothing if loadViewModel has not run yet.
            viewmodel?.mDebugData?.observe(viewLifecycleOwner) { list -> mAdapter?.submitList(list) }
        }

        override fun loadData() {
            super.loadData()
            viewmodel?.loadData()
        }
    }
}
