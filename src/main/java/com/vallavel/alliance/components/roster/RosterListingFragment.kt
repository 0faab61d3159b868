/*
 * The player roster list: it plugs RosterViewModel and the list_item_player row into
 * PersonListingFragment, and create() attaches the given arguments, an empty Bundle by default.
 */
package com.vallavel.alliance.components.roster

import android.os.Bundle
import com.vallavel.alliance.components.roster.PersonListingFragment
import com.vallavel.alliance.core.R

/**
 * The players list (list_item_player rows).
 */
class RosterListingFragment : PersonListingFragment<RosterViewModel>(RosterViewModel::class.java, R.layout.list_item_player) {
    companion object {
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): RosterListingFragment = RosterListingFragment().apply { setArguments(arguments) }
    }
}
