/*
 * Sets the person type to cheerleader as soon as the view model is built.
 */
package com.vallavel.alliance.components.cheerleaders

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.viewmodel.PersonViewModel

/**
 * The persona team's cheerleaders.
 */
class CheerleaderViewModel : PersonViewModel() {
    init {
        mPersonType = PersonType.cheerleader
    }
}
