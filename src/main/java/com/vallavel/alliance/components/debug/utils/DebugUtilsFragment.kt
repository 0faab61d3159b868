/*
 * Hosts the debug utilities list. The fragment gets a DebugUtilsViewModel scoped to itself, passes
 * every list that view model posts to mDebugData to the adapter while the view lifecycle is
 * active, and starts loading through loadData.
 */
package com.vallavel.alliance.components.debug.utils

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class DebugUtilsFragment : DeveloperInfoFragment() {

    /**
     * Null until loadViewModel runs, so the other overrides do nothing before it.
     */
    private var viewmodel: DebugViewModel? = null

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this).get(DebugUtilsViewModel::class.java)
    }

    override fun setupObservers() {
        viewmodel?.mDebugData?.observe(viewLifecycleOwner) {
            mAdapter?.submitList(it)
        }
    }

    override fun loadData() {
        viewmodel?.loadData()
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): DeveloperInfoFragment {
            val fragment = DebugUtilsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
