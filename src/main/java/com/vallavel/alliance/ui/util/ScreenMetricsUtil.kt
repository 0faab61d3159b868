package com.vallavel.alliance.ui.util

import android.util.DisplayMetrics
import com.vallavel.alliance.constants.DeviceType
import com.vallavel.alliance.sys.bootstrap.CoreModule
import kotlin.math.pow
import kotlin.math.sqrt

object ScreenMetricsUtil {
    /**
     * Cached result; NOT_SET means it has not been computed yet.
     */
    var deviceType: DeviceType = DeviceType.NOT_SET

    /**
     * Calculates the screen size using the default app context and display metrics.
     *
     * @param [force] When true, recalculates deviceType; prevents earlier cached results from persisting
     * @return DeviceType of phone, tablet, unknown, or not set
     */
    fun getDeviceType(
        dMetrics: DisplayMetrics? = CoreModule.appContext.resources.displayMetrics,
        force: Boolean = false
    ): DeviceType {
        // Make sure we're not calculating every time either
        return when (force || deviceType == DeviceType.NOT_SET) {
            // Recomputing overwrites the cached deviceType.
            true -> computeDeviceType(dMetrics)
            false -> deviceType
        }
    }

    fun computeDeviceType(dMetrics: DisplayMetrics? = CoreModule.appContext.resources.displayMetrics): DeviceType {
        // With null metrics, the cached deviceType is returned unchanged.
        dMetrics?.run {
            // Pixels divided by dpi gives physical inches. For example, 1080 px at 420 dpi is
            // about 2.57, and 2340 px at 420 dpi is about 5.57; the diagonal is about 6.14, which
            // is PHONE.
            val widthInches: Double = (widthPixels / xdpi).toDouble()
            val heightInches: Double = (heightPixels / ydpi).toDouble()
            val x: Double = widthInches.pow(2.0)
            val y: Double = heightInches.pow(2.0)
            val screenInches: Double = sqrt(x + y)

            // A diagonal of exactly 6.9 matches the phone range first, so the tablet range starts above it.
            deviceType = when (screenInches) {
                // Phones: 3" to 6.9"
                in 3.0..6.9 -> DeviceType.PHONE
                // Tablets: above 6.9" up to 18"
                in 6.9..18.0 -> DeviceType.TABLET
                // Devices < 3" OR > 18" are unknown
                else -> DeviceType.UNKNOWN
            }
        }
        return deviceType
    }



}
