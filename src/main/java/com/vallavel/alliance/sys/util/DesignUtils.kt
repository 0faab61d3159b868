package com.vallavel.alliance.sys.util

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.graphics.ColorUtils

object DesignUtils {
    /** A colour counts as dark when its luminance is below the middle. */
    fun isColorDark(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5

    fun dpToPx(dp: Float, resources: Resources): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}
