package com.vallavel.alliance.ui.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentRecyclerBinding
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.adapters.decorations.AllianceHorizontalDividerItemDecoration
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.util.ListUtil
import com.google.android.material.tabs.TabLayout

/**
 * A component screen that shows its view model's results in a list (layout fragment_recycler),
 * with loading and empty states, optional tabs and pull to refresh.
 *
 * Order: the arguments are read (AllianceFragment.onCreate), then the view model and adapter are
 * made; once the view exists, the list is set up, the listeners are attached, the component is
 * handed to the view model and the data is loaded.
 */
abstract class AllianceListFragment : AllianceFragment() {

    lateinit var binding: FragmentRecyclerBinding
    lateinit var mRecyclerView: RecyclerView
    lateinit var mTabs: TabLayout
    var mRefreshLayout: SwipeRefreshLayout? = null

    lateinit var mAdapter: ListAdapter<Any, out RecyclerView.ViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel()
        setupAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler, container, false)
        binding.isLoading = true
        binding.isEmpty = false

        mRootViewGroup = binding.root
        mRecyclerView = mRootViewGroup.findViewById(R.id.recycler_view)
        mTabs = mRootViewGroup.findViewById(R.id.tabs)
        mRefreshLayout = mRootViewGroup.findViewById(R.id.swipe_refresh_layout)
        return mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        setupRecyclerDividers()
        setupScrollHelper()

        // Pull to refresh stays off unless a list turns it on.
        mRefreshLayout?.isEnabled = false
        mRefreshLayout?.setOnRefreshListener { refreshData() }

        setupViewModelListeners()

        loadComponent()?.let { component ->
            mComponent = component
            setComponentToViewModel(component)
            setOptionsMenu(component.navigation("top_bar_links")?.menu)
            setLeftOptionsMenu(component.navigation("alt_links")?.menu)
        }
        loadData()
    }

    /**
     * The component named by "component_lookup_key", looked up in the "group_uuid" scope first
     * when one is given.
     */
    private fun loadComponent(): Component? {
        val key = arguments?.getString("component_lookup_key") ?: return null
        return arguments?.getString("group_uuid")?.let { ComponentProvider.component(key, it) }
            ?: ComponentProvider.component(key)
    }

    /** Creates the view model this list observes. */
    abstract fun getViewModel()

    /** Creates [mAdapter] over the view model. */
    abstract fun setupAdapter()

    /** Observes the view model: results into [mAdapter] and the loading/empty states. */
    abstract fun setupViewModelListeners()

    /** Starts loading the list. */
    abstract fun loadData()

    /** Pull to refresh loads the list again. */
    open fun refreshData() {
        loadData()
    }

    fun onRefreshComplete() {
        mRefreshLayout?.isRefreshing = false
    }

    /**
     * Hands the screen's component to the view model, for lists whose data depends on its
     * configuration.
     */
    open fun setComponentToViewModel(component: Component) {
        mComponent = component
    }

    open fun setupRecyclerDividers() {
        mRecyclerView.addItemDecoration(
            AllianceHorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.list_divider_size)
                .colorResId(android.R.color.transparent)
                .build()
        )
    }

    /**
     * Counts the views of trackable rows (marketing cards) each time the list comes to rest.
     */
    open fun setupScrollHelper() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ListUtil.checkRecyclerItemsForTracking(recyclerView)
                }
            }
        })
    }
}
