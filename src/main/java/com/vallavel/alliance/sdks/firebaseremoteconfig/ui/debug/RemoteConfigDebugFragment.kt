/*
 * Debug screen that lists Remote Config values, reusing the DeveloperInfoFragment layout and its
 * list adapter. It gets a RemoteConfigViewModel scoped to this fragment and passes each list
 * posted to mDebugData into the adapter. It asks the view model to load when the screen loads, and
 * again whenever the first button, relabeled Reload, is pressed.
 */
package com.vallavel.alliance.sdks.firebaseremoteconfig.ui.debug

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment

class RemoteConfigDebugFragment : DeveloperInfoFragment() {

    private var viewmodel: RemoteConfigViewModel? = null

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this).get(RemoteConfigViewModel::class.java)
    }

    override fun setupObservers() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed.
        viewmodel?.mDebugData?.observe(viewLifecycleOwner) { list ->
            mAdapter?.submitList(list)
        }
    }

    override fun loadData() {
        super.loadData()
        viewmodel?.loadData()
    }

    override fun setupButtons() {
        binding?.developerButtonOne?.apply {
            text = "Reload"
            setOnClickListener {
                viewmodel?.loadData()
            }
        }
        // Only the first button is used; the other two are hidden before the base setup runs.
        binding?.developerButtonTwo?.visibility = View.GONE
        binding?.developerButtonThree?.visibility = View.GONE
        super.setupButtons()
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()): RemoteConfigDebugFragment {
            return RemoteConfigDebugFragment().also {
                it.arguments = args
            }
        }
    }
}
