package com.vallavel.alliance.ui.util.listhelpers

import android.view.View
import com.vallavel.alliance.components.menu.MenuItem

/**
 * Holds static functions for the drawer menu rows.
 */
object MenuListHelper {

    /**
     * The icon shows when the item wants icons and names one; GONE otherwise (also for no item).
     */
    @JvmStatic
    fun iconVisibilityState(item: MenuItem?): Int {
        return if (item != null && item.shouldShowIcon && !item.iconIdentifier.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
