/*
 * Shows the Rover/Judo debug screen as one pane. The fragment gets a fragment-scoped
 * JudoDebugViewModel and sends each emitted list to the inherited adapter. It asks the view model
 * to load after the base load.
 */
package com.vallavel.alliance.sdks.judo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Rover/Judo debug screen (rover-judo-debug): the JudoDebugViewModel rows in the debug list.
 */
class JudoDebugScreenActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = JudoDebugFragment()

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("ROVER / JUDO")
    }

    class JudoDebugFragment : DeveloperInfoFragment() {
        private var viewmodel: JudoDebugViewModel? = null

        override fun loadViewModel() {
            // ViewModelProvider keeps the same instance across configuration changes. Before this
            // runs, the null-safe calls below are no-ops.
            viewmodel = ViewModelProvider(this).get(JudoDebugViewModel::class.java)
        }

        override fun setupObservers() {
            viewmodel?.mDebugData?.observe(viewLifecycleOwner) { list -> mAdapter?.submitList(list) }
        }

        override fun loadData() {
            super.loadData()
            viewmodel?.loadData()
        }
    }
}
