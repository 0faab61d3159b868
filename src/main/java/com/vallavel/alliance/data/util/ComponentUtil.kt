package com.vallavel.alliance.data.util

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.configuration.Component

object ComponentUtil {

    /**
     * The component's "person_type" configuration as a PersonType; null when the component or
     * the configuration is missing.
     */
    @JvmStatic
    fun getPersonTypeFromComponent(component: Component?): PersonType? {
        return component?.getStringConfigurationOrNull("person_type")?.let { PersonType.safeValueOf(it) }
    }
}
