/*
 * Shows the general debug information list. create stores the given bundle, empty by default, as
 * the arguments. loadViewModel gets a DebugInfoViewModel, setupObservers sends each posted list to
 * the adapter, and loadData asks the view model to rebuild the list.
 */
package com.vallavel.alliance.components.debug.info

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class DebugInfoFragment : DeveloperInfoFragment() {
    private var viewmodel: DebugViewModel? = null

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): DeveloperInfoFragment {
            return DebugInfoFragment().apply {
                arguments = args
            }
        }
    }

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this).get(DebugInfoViewModel::class.java)
    }

    override fun setupObservers() {
        viewmodel?.mDebugData.apply {
            this?.observe(viewLifecycleOwner) {
                mAdapter?.submitList(it)
            }
        }
    }

    override fun loadData() {
        viewmodel?.loadData()
    }

}
