package com.vallavel.alliance.components.menu

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

/**
 * Adapters for the rows of the drawer menu (list_item_menu).
 */
object MenuBindingAdapters {

    /**
     * The value is a color resource id, as MenuItem.getBackgroundColor returns it.
     */
    @JvmStatic
    @BindingAdapter("menuItemBackgroundColor")
    fun setMenuItemBackgroundColor(view: View, colorRes: Int) {
        if (colorRes == 0) return
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    }

    /**
     * The binding passes true for top-level rows, which are bold; rows inside a group (submenu
     * rows) use the normal weight.
     */
    @JvmStatic
    @BindingAdapter("menuFont")
    fun setMenuFont(view: TextView, extraBold: Boolean) {
        view.typeface = Typeface.create(view.typeface, if (extraBold) Typeface.BOLD else Typeface.NORMAL)
    }

    /**
     * The value is a color, not a resource id (AllianceMenuViewModel.textColor).
     */
    @JvmStatic
    @BindingAdapter("menuTextColor")
    fun setMenuTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }
}
