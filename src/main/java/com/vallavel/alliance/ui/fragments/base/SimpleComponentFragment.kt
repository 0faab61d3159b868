package com.vallavel.alliance.ui.fragments.base

import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment

/**
 * A screen drawn straight from its component's configurations.
 */
abstract class SimpleComponentFragment : AllianceFragment() {

    protected var mConfigurations: Map<String, Configuration> = emptyMap()

    /**
     * Loads the component named by "component_lookup_key" (in the "group_uuid" scope first when
     * one is given) and hands its configurations to [handleConfigurationsChanged]. Without such a
     * component the screen keeps its layout as it is.
     */
    protected fun initComponent() {
        val key = arguments?.getString("component_lookup_key") ?: return
        val component = arguments?.getString("group_uuid")?.let { ComponentProvider.component(key, it) }
            ?: ComponentProvider.component(key)
            ?: return
        mComponent = component
        mConfigurations = component.configurations
        handleConfigurationsChanged()
    }

    /** Applies [mConfigurations] to the views. */
    abstract fun handleConfigurationsChanged()
}
