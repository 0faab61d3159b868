package com.vallavel.alliance.compose.constants

import androidx.compose.ui.graphics.Color

/**
 * ColorVariables is a centralized object that provides constant color values
 * used throughout the Jetpack Compose UI. It contains a subset of commonly
 * used colors.
 */
object ColorVariables {
    /**
     * Each value is ARGB, and the leading 0xff byte makes the color fully opaque.
     */
    val white = Color(0xffffffff)
    val gray300 = Color(0xffd1d5db)
    val gray500 = Color(0xff6b7280)
    val gray700 = Color(0xff374151)
    val gray800 = Color(0xff1f2a37)
    val gray900 = Color(0xff111928)
}
