/*
 * Fills the ENV debug tab by plugging EnvDebugViewModel into the DeveloperInfoFragment hooks. It
 * gets a fragment-scoped view model, pushes each posted listing into the base adapter, and asks
 * for a load. viewmodel stays null until loadViewModel runs, so the other hooks do nothing before
 * that.
 */
package com.vallavel.alliance.components.debug.env

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class EnvDebugFragment : DeveloperInfoFragment() {
    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): DeveloperInfoFragment {
            val frag = EnvDebugFragment()
            frag.arguments = arguments

            return frag
        }
    }

    private var viewmodel: DebugViewModel? = null

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this@EnvDebugFragment).get(EnvDebugViewModel::class.java)
    }

    override fun setupObservers() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewmodel?.mDebugData?.observe(viewLifecycleOwner) {
            mAdapter?.submitList(it)
        }
    }

    override fun loadData() {
        viewmodel?.loadData()
    }
}
