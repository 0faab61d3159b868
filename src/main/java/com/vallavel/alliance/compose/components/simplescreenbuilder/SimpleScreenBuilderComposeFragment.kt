package com.vallavel.alliance.compose.components.simplescreenbuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import com.vallavel.alliance.R
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment

class SimpleScreenBuilderComposeFragment : AllianceFragment() {

    override fun handleArguments() {
        super.handleArguments()
        // The lookup uses "simple_screen" plus the optional "group_uuid" argument, which is null
        // when the argument is absent.
        mComponent = ComponentProvider.component("simple_screen", arguments?.getString("group_uuid"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mRootViewGroup = ComposeView(requireContext()).apply {
            // The content is chosen once when the view is created; without a component the screen
            // shows only the not-found text.
            mComponent?.let { component ->
                setContent {
                    SimpleScreenBox(SimpleScreenParams.fromComponent(component))
                }
            } ?: run{
                setContent {
                    Text(text = stringResource(id = R.string.live_demo_no_component_found))
                }
            }
        }
        return mRootViewGroup
    }

    companion object {
        /**
         * With no arguments the fragment gets an empty bundle, so "group_uuid" reads as null.
         */
        fun create(args: Bundle? = bundleOf()) = SimpleScreenBuilderComposeFragment().apply {
            arguments = args
        }
    }
}
