/*
 * Lists coaches through the shared person listing, with CoachesViewModel for the data and
 * list_item_person for each row.
 */
package com.vallavel.alliance.components.coaches

import android.os.Bundle
import com.vallavel.alliance.components.roster.PersonListingFragment
import com.vallavel.alliance.core.R

/**
 * The coaches list (list_item_person rows).
 */
class CoachesListingFragment : PersonListingFragment<CoachesViewModel>(CoachesViewModel::class.java, R.layout.list_item_person) {
    companion object {
        /**
         * Attaches the given route arguments; by default they are an empty Bundle.
         */
        @JvmStatic
        fun create(arguments: Bundle = Bundle()): CoachesListingFragment = CoachesListingFragment().apply { setArguments(arguments) }
    }
}
