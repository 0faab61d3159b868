/*
 * Turns color strings into Android color ints and formats color ints back into hex. Hex strings
 * beginning with '#' go to the platform parser, while rgb(), rgba() and argb() forms are split
 * into numbers here. parseColorString is the entry point. It tries the rgb-style path first, then
 * hex, and returns black for null, unknown or unparseable input.
 */
package com.vallavel.alliance.sys.util

import android.graphics.Color
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

object ColorParser {
    fun Array<String>.asDoubles(): Array<Double> {
        return this.map { it.toDouble() }.toTypedArray()
    }

    @JvmStatic
    fun canHandleColorString(color: String?) : Boolean {
        return color?.startsWith("#", true) ?: false || isRGBColor(color)
    }

    @JvmStatic
    fun isRGBColor(color: String?) : Boolean {
        return if(color == null) false
        else color.startsWith("rgba", true) || color.startsWith("argb", true) || color.startsWith("rgb", true)
    }

    @JvmStatic
    fun parseColorString(colorString: String?) : Int {
        try {
            if(colorString != null) {
                return when {
                    // A malformed rgb-style string throws during splitting, number parsing or
                    // indexing, and the catch below turns that into black.
                    isRGBColor(colorString) -> parseRGBAColor(colorString)
                    colorString.startsWith("#") -> Color.parseColor(colorString)
                    else -> Color.BLACK
                }
            }
        }
        catch(e: Exception) {
            Timber.v("Failed to parse color: $colorString. Returning default black. Error: ${e.message}")
        }

        return Color.BLACK
    }

    @JvmStatic
    fun parseRGBAColor(color: String) : Int {
        val colorCode = StringUtils.split(StringUtils.substringBetween(color, "(", ")"), ",").asDoubles()
        // The "rgb(" case includes the parenthesis, so "rgba" and "argb" never fall into it; in
        // the example the alpha 0.5 becomes 127.
        return when(color.substring(0, 4)) {
                "rgb(" -> Color.rgb(colorCode[0].toInt(), colorCode[1].toInt(), colorCode[2].toInt())
                "argb" -> Color.argb(convertAlphaDoubleToHex(colorCode[0]), colorCode[1].toInt(), colorCode[2].toInt(), colorCode[3].toInt())
                "rgba" -> Color.argb(convertAlphaDoubleToHex(colorCode[3]), colorCode[0].toInt(), colorCode[1].toInt(), colorCode[2].toInt())
                else -> Color.BLACK
            }
        }

    @JvmStatic
    fun toHexColor(color : Int?): String {
        // The int is padded to eight hex digits and the first two, the alpha, are dropped:
        // 0x80FF0000 gives "#FF0000".
        return if(color == null || color == 0) "#000000"
                else "#" + Integer.toHexString(color).padStart(8, '0').substring(2).uppercase()
    }

    /**
     * If the value is in the range of 0 - 1, convert to 0-255, and then toInt().
     * Values in the range of 1 - 255 are just toInt(), values above 255 give 1, anything else 0.
     */
    private fun convertAlphaDoubleToHex(alpha: Double) : Int {
        // Exactly 1.0 takes the second branch and gives 255, while 128.0 takes the first and gives
        // 128.
        return if((alpha > 1.0 && alpha <= 255.0)) alpha.toInt()
                else if((alpha > 0 && alpha <= 1)) (alpha * 255).toInt()
                else if(alpha > 255.0) 1 else 0

    }
}
