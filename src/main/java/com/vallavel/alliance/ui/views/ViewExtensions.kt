/*
 * Applies the color named by the parsedBackgroundColor attribute as a view's background, splitting
 * the value on commas and resolving it through ColorProvider. When no persona is loaded yet, the
 * color is applied later, from the AppPersonaProvider callback.
 */
package com.vallavel.alliance.ui.views

import android.util.AttributeSet
import android.view.View
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.ColorProvider

fun View.initBaseAttributes(attrs: AttributeSet?) {
    context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.AllianceView,
        0, 0).apply {

        try {
            getString(R.styleable.AllianceView_parsedBackgroundColor)?.let {
                if (AppPersonaProvider.hasCurrentPersona()) {
                    setBackgroundColor(ColorProvider.getColor(context, it.split(",")))
                } else {
                    // Apply the color once the app and persona have been loaded
                    AppPersonaProvider.getAppAndPersona { _, _ ->
                        setBackgroundColor(ColorProvider.getColor(context, it.split(",")))
                    }
                }
            }
        } finally {
            // The finally block recycles the TypedArray even if color lookup throws; the deferred
            // callback keeps only the string it has already read.
            recycle()
        }
    }
}
