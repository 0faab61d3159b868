package com.vallavel.alliance.ui.adapters.binders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView

/**
 * Layout, color and video adapters the generated bindings call with values worked out from their
 * items.
 */
object CustomBindingAdapters {

    /**
     * Both values are dimen resource ids. 0 keeps the size the layout declares for that side.
     */
    @JvmStatic
    @BindingAdapter("databindingLayoutWidth", "databindingLayoutHeight")
    fun setDatabindingLayoutWidthAndHeight(view: View, widthRes: Int, heightRes: Int) {
        val params = view.layoutParams ?: return
        if (widthRes != 0) params.width = view.resources.getDimensionPixelSize(widthRes)
        if (heightRes != 0) params.height = view.resources.getDimensionPixelSize(heightRes)
        view.layoutParams = params
    }

    /**
     * The margin is in pixels, as Resources.getDimension returns it.
     */
    @JvmStatic
    @BindingAdapter("layoutMarginLeft")
    fun setLayoutMarginLeft(view: View, margin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin = margin.toInt()
        view.layoutParams = params
    }

    /**
     * The value is a color lookup key of the style configuration, e.g. "style_config.card_header_color".
     */
    @JvmStatic
    @BindingAdapter("componentTextColor")
    fun setComponentTextColor(view: TextView, colorKey: String?) {
        colorKey?.let { view.setTextColor(ColorProvider.getColor(view.context, it)) }
    }

    @JvmStatic
    @BindingAdapter("marketingVideoUri", "marketingVideoScale")
    fun setMarketingVideoUri(view: AllianceMarketingVideoView, uri: String?, scale: Double?) {
        view.setVideo(uri, scale)
    }
}
