/*
 * Lists cheerleaders through the shared person listing, with CheerleaderViewModel for the data and
 * grid_item_cheerleader for each row.
 */
package com.vallavel.alliance.components.cheerleaders

import android.os.Bundle
import com.vallavel.alliance.components.roster.PersonListingFragment
import com.vallavel.alliance.core.R

/**
 * The cheerleaders list (grid_item_cheerleader rows).
 */
class CheerleaderRosterFragment : PersonListingFragment<CheerleaderViewModel>(CheerleaderViewModel::class.java, R.layout.grid_item_cheerleader) {
    companion object {
        /**
         * Attaches the given route arguments; by default they are an empty Bundle.
         */
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): CheerleaderRosterFragment = CheerleaderRosterFragment().apply { setArguments(arguments) }
    }
}
