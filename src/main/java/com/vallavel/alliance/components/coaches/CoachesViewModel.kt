/*
 * Sets the person type to coach as soon as the view model is built.
 */
package com.vallavel.alliance.components.coaches

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.viewmodel.PersonViewModel

/**
 * The persona team's coaches.
 */
class CoachesViewModel : PersonViewModel() {
    init {
        mPersonType = PersonType.coach
    }
}
