package com.vallavel.alliance.sys.debug.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.FragmentScreenDebugListBinding
import com.vallavel.alliance.ui.adapters.decorations.AllianceHorizontalDividerItemDecoration

open class DeveloperInfoFragment : Fragment() {

    protected var binding: FragmentScreenDebugListBinding? = null

    protected var mAdapter: DebugListAdapter? = null


    //region Lifecycle-dependent setup items

    /**
     * Safe initialization and load of additional data that isn't lifecycle-dependent; null checking
     * is not required since onCreate etc will get called regardless if view is created.
     * If you have objects that need to be initialized more than once during the lifecycle or that
     * will be null before then, do them before onCreateView is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onCreateView, so the view model is in place when setupObservers runs.
        loadViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_screen_debug_list, container, false)
        // Must come before setupList, which attaches mAdapter; reversing the order attaches a null
        // adapter.
        setupAdapter()
        setupList()
        // Counts only the buttons visible at this moment. Buttons shown later don't change the
        // weight sum unless setupButtons runs again.
        setupButtons()
        setupAdditionalViewComponents()
        setupObservers()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has built the adapter and observers, so loaded data has
        // somewhere to go.
        loadData()
    }

    override fun onDestroyView() {
        binding?.developerDebugList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    //endregion

    //region setup

    open fun setupButtons(){
        // For example, two of three buttons visible gives a weightSum of 2f. With none visible the
        // container is hidden.
        val containerWeight = getButtonContainerVisibleWeightSum() // one weight unit per visible button
        binding?.developerButtonContainer?.weightSum = containerWeight
        binding?.developerButtonContainer?.isVisible = (containerWeight != 0f)
    }

    /**
     * Returns 0f when the binding or the container is null.
     */
    private fun getButtonContainerVisibleWeightSum(): Float =
        binding?.developerButtonContainer?.children
            ?.filter { it.isVisible }
            ?.count()
            ?.toFloat()
            ?: 0f

    open fun setupList() {
        binding?.developerDebugList?.layoutManager = LinearLayoutManager(context)
        binding?.developerDebugList?.adapter = mAdapter
        // Each call adds another decoration, so calling setupList twice on the same binding draws
        // doubled dividers.
        binding?.developerDebugList?.addItemDecoration(
            AllianceHorizontalDividerItemDecoration.Builder(
                context
            ).sizeResId(R.dimen.divider_debug_list)
                .colorResId(android.R.color.black)
                .build()
        )
    }

    private fun setupAdapter() {
        mAdapter = DebugListAdapter()
    }

    /**
     * Intended for descendants to provide a viewModel if they have one and to allow multiple extended
     * classes to access the ViewModel object as needed.
     * Each implementation should set the ViewModel from each desired ViewModelProvider. This method
     * is called first so as to avoid null unless data is changing on view creation.
     */
    open fun loadViewModel() {

    }

    /**
     * To be implemented by each subclass, as each data type is specific to the application/library
     * This base method is intended to load data manually for debug data if no viewmodel exists
     */
    open fun loadData() {

    }

    open fun setupAdditionalViewComponents(){

    }

    //endregion

    //region observers

    open fun setupObservers() {

    }

    //endregion
}
