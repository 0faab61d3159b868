/*
 * Computes an anchored adaptive banner size from the current window width in density-independent
 * pixels, falling back to a caller-supplied size. On API 30 and up it reads WindowMetrics and
 * subtracts the horizontal system-bar insets. Below API 30 it reads the default display's metrics
 * with no inset. Both paths pass the resulting width to
 * AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize.
 */
package com.vallavel.alliance.sdks.googleads.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.google.android.gms.ads.AdSize

object DFPAdUtil {
    /**
     * Attempt to calculate the Google Ad Manager adaptive ad size appropriate to
     * the Android SDK version.
     */
    fun getAdaptiveAdSize(context: Context, defaultSize: AdSize = AdSize.BANNER): AdSize {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> getAdaptiveAdSize30Impl(context, defaultSize)
            else -> getAdaptiveAdSize23Impl(context, defaultSize)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getAdaptiveAdSize30Impl(context: Context, defaultSize: AdSize = AdSize.BANNER) : AdSize {
        // Any exception while reading window metrics is swallowed, and the method falls through to
        // defaultSize.
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            // A missing window manager skips the block and yields defaultSize. The return inside
            // let exits the whole function.
            windowManager?.currentWindowMetrics?.let { windowMetrics ->
                val windowInsets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )

                val windowInset = windowInsets.left + windowInsets.right // horizontal inset
                // Example: bounds width 1080 px, insets 0 + 0, density 2.75 gives 392.7, which
                // toInt truncates to a 392 dp width.
                val rawWidth = (windowMetrics.bounds.width() - windowInset) / context.resources.displayMetrics.density
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, rawWidth.toInt())
            }
        }
        catch (exc: Exception) {

        }

        return defaultSize
    }

    @Suppress("DEPRECATION")
    private fun getAdaptiveAdSize23Impl(context: Context, defaultSize: AdSize = AdSize.BANNER) : AdSize {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // Here too the return inside let leaves the function, so defaultSize is used only when
        // there is no window manager or display.
        windowManager?.defaultDisplay?.let { return getAdaptiveAdSizeFromDisplay23Impl(context, it) }

        return defaultSize
    }

    @Suppress("DEPRECATION")
    private fun getAdaptiveAdSizeFromDisplay23Impl(context: Context, display: Display) : AdSize {
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // Example: widthPixels 1080 at density 3.0 gives 360 dp. Unlike the API 30 path,
        // system-bar insets are not subtracted.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (outMetrics.widthPixels / outMetrics.density).toInt())
    }
}
