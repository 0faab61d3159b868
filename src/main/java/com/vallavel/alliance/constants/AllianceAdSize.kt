/*
 * Reads a component's "banner_size" configuration text and maps it to an ad size, matching names
 * without regard to case.
 */
package com.vallavel.alliance.constants

import com.vallavel.alliance.data.models.configuration.Component

enum class AllianceAdSize {
    BANNER, SMART_BANNER;

    companion object {
        fun getSizeFromComponent(component: Component): AllianceAdSize {
            val bannerSize = component.getStringConfigurationOrNull("banner_size")

            // A missing value or unknown text such as "large" falls back to SMART_BANNER, so
            // BANNER needs an explicit match.
            return bannerSize?.let { size ->
                when {
                    size.equals("BANNER", ignoreCase = true) -> BANNER
                    size.equals("SMART_BANNER", ignoreCase = true) -> SMART_BANNER
                    else -> SMART_BANNER
                }
            } ?: SMART_BANNER
        }
    }
}
