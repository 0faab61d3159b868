/*
 * Width-to-height ratios as decimals, e.g. 16 divided by 9 rounded to 1.778.
 */
package com.vallavel.alliance.constants

object AspectRatio {
    const val RATIO_16_9 = 1.778
    const val RATIO_3_4= 0.75
    const val RATIO_1_1 = 1.0
    const val RATIO_3_2 = 1.5
    const val RATIO_24_9 = 2.667
    const val RATIO_64_9 = 7.111
    const val RATIO_32_9 = 3.556
}
