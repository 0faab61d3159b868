/*
 * Shows the user data debug list. The fragment gets a UserDataDebugViewModel scoped to itself,
 * submits each list from its mDebugData to the inherited adapter while the view exists, and asks
 * the view model to load in loadData.
 */
package com.vallavel.alliance.sys.debug.user

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class UserDataDebugFragment : DeveloperInfoFragment() {

    private var viewmodel: DebugViewModel? = null

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this).get(UserDataDebugViewModel::class.java)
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
        fun create(args: Bundle = Bundle()): DeveloperInfoFragment =
            UserDataDebugFragment().apply { arguments = args }
    }
}
