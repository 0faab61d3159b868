package com.vallavel.alliance.constants

/**
 * The layout a marketing card group asks for, by its server `cardType` (GraphQL) or element type
 * (JS back end). Types starting with "card_" are drawn on a card background.
 */
enum class MarketingCardType(val rawValue: String) {
    CARD_16_9("card_16_9"),
    CARD_3_4("card_3_4"),
    CARD_1_1("card_1_1"),
    CARD_3_2("card_3_2"),
    BANNER_16_9("banner_16_9"),
    BANNER_24_9("banner_24_9"),
    BANNER_64_9("banner_64_9"),
    BANNER_32_9("banner_32_9"),
    SLIDER_3_2("MarketingSlider3x2"),
    SLIDER_32_9("MarketingSlider32x9"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matches the raw value ignoring case; anything else is UNKNOWN.
         */
        @JvmStatic
        fun safeValueOf(rawValue: String): MarketingCardType =
            values().firstOrNull { it.rawValue.equals(rawValue, ignoreCase = true) } ?: UNKNOWN

        @JvmStatic
        fun isCard(rawValue: String?): Boolean =
            safeValueOf(rawValue ?: "").rawValue.startsWith("card_")
    }
}
