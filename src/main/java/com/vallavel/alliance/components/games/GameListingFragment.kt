/*
 * Shows a list of games, using a league-scores view model or a schedule view model depending on
 * the "schedule_type" argument. handleArguments sets mScheduleType, and getViewModel reads it to
 * choose the view model. The adapter, observers, tracking and loading all go through mViewModel,
 * which is lateinit, so it must be assigned before setupAdapter, setupViewModelListeners or
 * onResume run. Observed results feed the adapter and the loading and empty flags. Observed tabs
 * rebuild the TabLayout, and tab selections are passed back to the view model.
 */
package com.vallavel.alliance.components.games

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.games.leaguescores.LeagueScoresViewModel
import com.vallavel.alliance.components.games.schedule.ScheduleViewModel
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.base.AllianceListFragment
import com.vallavel.alliance.ui.util.listhelpers.GameListHelper
import com.google.android.material.tabs.TabLayout
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * RecyclerView layout for displaying schedule items
 */
class GameListingFragment : AllianceListFragment() {
    internal var mHasScrolledToGame = false
    /**
     * Stays SCHEDULE unless handleArguments finds arguments with a "schedule_type" value of the
     * right type.
     */
    var mScheduleType: ScheduleType? = ScheduleType.SCHEDULE
    lateinit var mViewModel: GameViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        GameListHelper.reloadColorLookupMapIfNeeded()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.activateGameListTracking()
        mViewModel.trackGameListViewed(mComponent, mViewModel.results.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefreshLayout?.isEnabled = true
    }

    override fun getViewModel() {
        // Any value other than LEAGUESCORES, including null, gives the schedule view model.
        // ViewModelProvider(this) scopes the instance to this fragment.
        mViewModel = when(mScheduleType) {
            ScheduleType.LEAGUESCORES -> ViewModelProvider(this).get(LeagueScoresViewModel::class.java)
            else -> ViewModelProvider(this).get(ScheduleViewModel::class.java)
        }
    }

    override fun setupAdapter() {
        mAdapter = GameListingSetupAdapter(this, mViewModel)
    }

    internal fun scrollToActivePosition(position: Int?) {
        // A null position scrolls to the top, which is index 0.
        mRecyclerView.layoutManager?.scrollToPosition(position ?: 0)
    }

    override fun setupRecyclerDividers() {
        mRecyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(com.vallavel.alliance.core.R.dimen.divider_schedule)
                .colorResId(android.R.color.transparent)
                .build()
        )
    }

    override fun setupViewModelListeners() {
        mViewModel.addInternalDataObserver(this)
        // Every emission replaces the adapter list, clears loading and re-tracks the view. A null
        // list and an empty list both count as empty.
        mViewModel.results.observe(this,{ items ->
            mAdapter.submitList(items)
            binding.isLoading = false
            binding.isEmpty = items.isNullOrEmpty()
            mViewModel.trackGameListViewed(mComponent, items)
            onRefreshComplete()
        })

        mViewModel.tabs.observe(this) { t ->
            setUpTabs(t.map { it.first }, t.map { it.third })
        }

        mViewModel.onClickDeepLink.observe(this) { uri ->
            uri?.let { PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, it)) }
        }

        // A change of the selected group regroups the games and asks the view model to keep the
        // current location.
        mViewModel.liveGroup.observe(this) {
            mViewModel.recomputeGamesInGrouping(preserveLocation=true)
        }
    }

    private val mOnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Forwards the tab's index and its label, as a string, to the view model.
                tab?.let { mViewModel.onTabSelected(it.position, "${it.text}") }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }
        }



    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): GameListingFragment {
            return GameListingFragment()
                .apply { setArguments(arguments) }
        }
    }
    private fun setUpTabs(
        tabNames: List<String>,
        tabContentDescriptions: List<String>
    ) {
        mTabs.removeAllTabs()

        // The listener is detached while tabs are rebuilt and selected, so that step does not
        // report selections to the view model. It is attached again at the end.
        mTabs.removeOnTabSelectedListener(mOnTabSelectedListener)
        // When the descriptions list is shorter, the tab's name is used instead. For example, with
        // three names and two descriptions, the third tab is described by its name.
        tabNames.forEachIndexed { index, tabName ->
            mTabs.addTab(
                mTabs.newTab()
                    .setText(tabName)
                    .setContentDescription(
                        if (index in tabContentDescriptions.indices) tabContentDescriptions[index] else tabName
                    ),
                false
            )
        }

        mTabs.visibility = View.VISIBLE
        // Restores the selection by finding the current liveGroup value among the tab names.
        mTabs.selectTab(mTabs.getTabAt(tabNames.indexOf(mViewModel.liveGroup.value)))

        // Disable SwipeRefreshLayout when there are greater than 6 tabs
        mRefreshLayout?.isEnabled = mTabs.tabCount <= 6

        // Selects the current tab again in a task posted to the UI thread.
        activity?.runOnUiThread {
            mTabs.getTabAt(mTabs.selectedTabPosition)?.select()
        }
        mTabs.addOnTabSelectedListener(mOnTabSelectedListener)
    }

    override fun setComponentToViewModel(component: Component) {
        mViewModel.setComponent(component)
    }

    override fun handleArguments() {
        super.handleArguments()
        arguments?.let {
            // A missing or wrongly typed value falls back to SCHEDULE.
            mScheduleType = it.getSerializable("schedule_type") as? ScheduleType ?: ScheduleType.SCHEDULE
        }
    }

    override fun loadData() {
        mViewModel.loadData()
    }

    override fun refreshData() {
        mViewModel.refresh()
    }
}
