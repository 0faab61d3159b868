/*
 * Maps each MarketingCardType to one aspect ratio. Several types share a ratio; for example,
 * CARD_16_9 and BANNER_16_9 both give RATIO_16_9, and SLIDER_32_9 and BANNER_32_9 both give
 * RATIO_32_9.
 */
package com.vallavel.alliance.constants

/**
 * The aspect ratio a marketing card type is drawn at. UNKNOWN hides the group.
 */
enum class MarketingCardSize(val aspectRatio: Double) {
    RATIO_16_9(AspectRatio.RATIO_16_9),
    RATIO_3_4(AspectRatio.RATIO_3_4),
    RATIO_1_1(AspectRatio.RATIO_1_1),
    RATIO_3_2(AspectRatio.RATIO_3_2),
    RATIO_24_9(AspectRatio.RATIO_24_9),
    RATIO_64_9(AspectRatio.RATIO_64_9),
    RATIO_32_9(AspectRatio.RATIO_32_9),
    UNKNOWN(0.0);

    companion object {
        @JvmStatic
        fun from(type: MarketingCardType): MarketingCardSize = when (type) {
            MarketingCardType.CARD_16_9, MarketingCardType.BANNER_16_9 -> RATIO_16_9
            MarketingCardType.CARD_3_4 -> RATIO_3_4
            MarketingCardType.CARD_1_1 -> RATIO_1_1
            MarketingCardType.CARD_3_2, MarketingCardType.SLIDER_3_2 -> RATIO_3_2
            MarketingCardType.BANNER_24_9 -> RATIO_24_9
            MarketingCardType.BANNER_64_9 -> RATIO_64_9
            MarketingCardType.BANNER_32_9, MarketingCardType.SLIDER_32_9 -> RATIO_32_9
            // UNKNOWN maps to UNKNOWN, the one entry whose aspectRatio is 0.0.
            MarketingCardType.UNKNOWN -> UNKNOWN
        }
    }
}
