package com.vallavel.alliance.components.accountcenter

import com.vallavel.alliance.data.models.configuration.Component

/**
 * Design values of the drawer's account-center header (nav_account_center), read from the
 * persona_menu component. No view of the header shows any of them, so none is kept.
 */
class AccountCenterVisuals {
    fun update(personaMenuComponent: Component?) {}
}
