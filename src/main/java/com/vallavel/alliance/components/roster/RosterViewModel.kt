/*
 * Narrows PersonViewModel to players by setting mPersonType at construction.
 */
package com.vallavel.alliance.components.roster

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.viewmodel.PersonViewModel

/**
 * The persona team's players.
 */
class RosterViewModel : PersonViewModel() {
    init {
        mPersonType = PersonType.player
    }
}
