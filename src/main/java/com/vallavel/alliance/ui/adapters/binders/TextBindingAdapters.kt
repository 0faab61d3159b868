package com.vallavel.alliance.ui.adapters.binders

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextBindingAdapters {

    /**
     * Switches between the bold and the normal style of the view's current typeface.
     */
    @JvmStatic
    @BindingAdapter("textIsBold")
    fun setTextIsBold(view: TextView, isBold: Boolean) {
        view.typeface = Typeface.create(view.typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
    }
}
