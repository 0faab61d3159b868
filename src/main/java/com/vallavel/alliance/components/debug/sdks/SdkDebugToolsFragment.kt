/*
 * Hosts the SDK debug tools list. loadViewModel gets an SdkDebugToolsViewModel scoped to this
 * fragment, setupObservers passes each list posted to mDebugData to the adapter, and loadData asks
 * the view model to build that list.
 */
package com.vallavel.alliance.components.debug.sdks

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class SdkDebugToolsFragment : DeveloperInfoFragment() {

    /**
     * Stays null until loadViewModel runs, and setupObservers and loadData use safe calls, so they
     * do nothing before then.
     */
    private var viewmodel: DebugViewModel? = null

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this).get(SdkDebugToolsViewModel::class.java)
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
            val fragment = SdkDebugToolsFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
