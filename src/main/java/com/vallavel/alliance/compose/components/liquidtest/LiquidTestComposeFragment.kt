package com.vallavel.alliance.compose.components.liquidtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment

class LiquidTestComposeFragment : AllianceFragment() {

    /**
     * The view model is built together with the fragment, so each new fragment instance starts
     * with its own render state.
     */
    val viewmodel: LiquidTestViewModel = LiquidTestViewModel()

    /**
     * Fallback template; it is shown unless the component supplies a "json_test" string.
     */
    private var defaultInitialText: String =
        "HI {% if user.ticketmaster.first_name %} {{ user.ticketmaster.first_name }} {{ user.ticketmaster.last_name }} {% else %} Partner {% endif %}"

    override fun handleArguments() {
        super.handleArguments()
        // When there is no "liquid_test" component or it has no "json_test" value, the default
        // template stays.
        mComponent = ComponentProvider.component("liquid_test")
        mComponent?.let { component ->
            component.getStringConfiguration("json_test")?.let { jsonString ->
                defaultInitialText = jsonString
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mRootViewGroup = ComposeView(requireContext()).apply {
            setContent {
                LiquidTestComposeView(viewmodel, defaultInitialText)
            }
        }
        return mRootViewGroup
    }

    companion object {
        /**
         * With no arguments the fragment gets an empty bundle rather than null.
         */
        fun create(args: Bundle? = bundleOf()) = LiquidTestComposeFragment().apply {
            arguments = args
        }
    }
}
