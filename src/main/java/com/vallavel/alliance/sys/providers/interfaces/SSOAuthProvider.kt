/*
 * Contract for single sign-on: implementers report and launch login, while defaults supply a fixed
 * provider name, an intent for SSOActivity and no-op logout hooks.
 */
package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vallavel.alliance.components.sso.SSOActivity
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper

interface SSOAuthProvider : ProviderBase {
    var ssoEnabled: Boolean
    fun getProviderName(): String {
        return "ticketmaster"
    }

    fun getSSOScreenIntent(context: Context): Intent {
        return Intent(context, SSOActivity::class.java)
    }


    fun isLoggedIn():Boolean
    fun launchLogin(context: Context, args: Bundle? = null)

    fun logout() {
        //no-op
    }

    /**
     * Reads isLoggedIn at call time and pushes the result to UserPropertiesHelper, so it only
     * reflects changes made before the call.
     */
    fun updateUserLoggedInState() {
        UserPropertiesHelper.updatedLoggedInState(this.isLoggedIn())
    }

    fun logoutUserForInvalidAuthenticationToken() {
        //no-op
    }
}
