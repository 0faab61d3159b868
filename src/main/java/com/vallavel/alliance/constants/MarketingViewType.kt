package com.vallavel.alliance.constants

/**
 * How a marketing card group is shown in a list: one card, a row of cards, or not at all.
 */
enum class MarketingViewType {
    SINGLE,
    MULTIPLE,
    NO_DISPLAY
}
