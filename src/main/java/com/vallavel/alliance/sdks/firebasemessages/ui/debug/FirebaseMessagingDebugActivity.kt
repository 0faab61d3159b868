/*
 * Shows the Firebase messaging debug screen as a single pane under a title-only toolbar. Its
 * fragment takes a fragment-scoped view model and hands each emitted row list to the inherited
 * adapter. It starts the view model's load after the base class's own load.
 */
package com.vallavel.alliance.sdks.firebasemessages.ui.debug

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Firebase messaging debug screen (firebase-messaging-debug): installation id and FCM token.
 */
class FirebaseMessagingDebugActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = FirebaseMessagingDebugFragment()

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("FIREBASE MESSAGING")
    }

    class FirebaseMessagingDebugFragment : DeveloperInfoFragment() {
        private var viewmodel: FirebaseMessagingDebugViewModel? = null

        override fun loadViewModel() {
            // Until this runs, viewmodel stays null, and the observer setup and load below
            // silently do nothing.
            viewmodel = ViewModelProvider(this).get(FirebaseMessagingDebugViewModel::class.java)
        }

        override fun setupObservers() {
            // Observing with the view's lifecycle drops the observer when the view is destroyed.
            viewmodel?.mDebugData?.observe(viewLifecycleOwner) { list -> mAdapter?.submitList(list) }
        }

        override fun loadData() {
            super.loadData()
            viewmodel?.loadData()
        }
    }
}
