/*
 * Shows a list of debug deeplinks built from a configuration key passed in the fragment arguments.
 * loadViewModel must run before setupObservers and loadData, because both go through the nullable
 * viewmodel and do nothing while it is null.
 */
package com.vallavel.alliance.components.debug.general

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class DeeplinkDebugFragment : DeveloperInfoFragment() {
    private var viewmodel: DeeplinkDebugViewModel? = null

    companion object {
        @JvmStatic
        fun createWithConfigurationKey(key: String): DeeplinkDebugFragment {
            return DeeplinkDebugFragment().apply {
                arguments = bundleOf(Pair("configuration_lookup_key", key))
            }
        }
    }

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this).get(DeeplinkDebugViewModel::class.java)
    }

    override fun setupObservers() {
        viewmodel?.mDebugData.apply {
            this?.observe(viewLifecycleOwner) {
                mAdapter?.submitList(it)
            }
        }
    }

    override fun loadData() {
        // With no arguments or no stored key, this falls back to user_interpolation_webviews. The
        // key is set before loading because the view model's loadData reads it.
        val name = arguments?.getString("configuration_lookup_key") ?: "user_interpolation_webviews"
        viewmodel?.setJsonConfigurationKey(name)
        viewmodel?.loadData()
    }

}
