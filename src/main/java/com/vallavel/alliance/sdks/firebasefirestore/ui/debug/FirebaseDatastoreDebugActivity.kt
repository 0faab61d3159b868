/*
 * Shows the Firestore debug screen as a single pane under a title-only toolbar. Its fragment gets
 * a fragment-scoped view model, observes the view model's debug rows and asks it to load them.
 */
package com.vallavel.alliance.sdks.firebasefirestore.ui.debug

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * Firestore debug screen (firestoreInfo): the Firebase auth id and the user document as a tree.
 */
class FirebaseDatastoreDebugActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = FirebaseDatastoreDebugFragment()

    override fun setupToolbar() {
        super.setupToolbar()
        setupToolbarState(ActionbarViewModel.ToolbarState.TITLE)
        setupToolbarTitle("FIRESTORE")
    }

    class FirebaseDatastoreDebugFragment : DeveloperInfoFragment() {
        private var viewmodel: FirebaseDatastoreDebugViewModel? = null

        override fun loadViewModel() {
            // The view model is scoped to this fragment, so it and its loaded rows survive
            // configuration changes. Until this runs, viewmodel is null and the null-safe calls
            // below do nothing.
            viewmodel = ViewModelProvider(this).get(FirebaseDatastoreDebugViewModel::class.java)
        }

        override fun setupObservers() {
            // The observer is bound to the view's lifecycle, so a recreated view does not add a
            // second observer.
            viewmodel?.mDebugData?.observe(viewLifecycleOwner) { list -> mAdapter?.submitList(list) }
        }

        override fun loadData() {
            super.loadData()
            viewmodel?.loadData()
        }
    }
}
