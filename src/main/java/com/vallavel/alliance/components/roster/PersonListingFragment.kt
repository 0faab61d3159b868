/*
 * Shared base for person lists: a subclass supplies the PersonViewModel class and the row layout,
 * and this class wires them into AllianceListFragment's hooks. mViewModel is lateinit, so
 * getViewModel must run before setupAdapter, setComponentToViewModel, the listeners or the data
 * calls touch it; otherwise access throws. Results from the view model fill the adapter and end
 * the loading and refresh state, and deep-link taps launch an ACTION_VIEW intent.
 */
package com.vallavel.alliance.components.roster

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.media.ContentListAdapter
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.viewmodel.PersonViewModel
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment

/**
 * A list of the persona team's people of one type (roster, coaches, cheerleaders), sorted by last
 * name, with the component's marketing cards on top; a tap opens the person's deep link.
 */
abstract class PersonListingFragment<VM : PersonViewModel>(
    private val viewModelClass: Class<VM>,
    private val itemLayout: Int
) : AllianceListFragment() {
    lateinit var mViewModel: VM

    override fun getViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        mViewModel = ViewModelProvider(this).get(viewModelClass)
    }

    override fun setupAdapter() {
        mAdapter = ContentListAdapter(mViewModel, itemLayout)
    }

    override fun setComponentToViewModel(component: Component) {
        super.setComponentToViewModel(component)
        mViewModel.setComponent(component)
    }

    override fun setupViewModelListeners() {
        // Pull-to-refresh is enabled here, and refreshData forwards a pull to the view model's
        // refresh.
        mRefreshLayout?.isEnabled = true
        mViewModel.addInternalDataObserver(this)
        // Each emission replaces the whole list; a null or empty result sets isEmpty and still
        // clears loading and ends the refresh.
        mViewModel.results.observe(this) { items ->
            mAdapter.submitList(items)
            binding.isLoading = false
            binding.isEmpty = items.isNullOrEmpty()
            onRefreshComplete()
        }
        mViewModel.onClickDeepLink.observe(this) { uri ->
            uri?.let { PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, it)) }
        }
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun refreshData() {
        mViewModel.refresh()
    }
}
