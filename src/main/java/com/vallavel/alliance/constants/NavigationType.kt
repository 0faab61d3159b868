/*
 * String keys for navigation groups; several names differ from their values, e.g. TOP_BAR_LEFT
 * holds "alt_links".
 */
package com.vallavel.alliance.constants

object NavigationType {
    const val TABS = "tabs"
    const val TOP_BAR = "top_bar_links"
    const val TOP_BAR_LEFT = "alt_links"
    const val PRIMARY_SCREEN_NAVIGATIONS = "primary_in_screen_navigations"
    const val SECONDARY_SCREEN_NAVIGATIONS = "secondary_in_screen_navigations"

}
