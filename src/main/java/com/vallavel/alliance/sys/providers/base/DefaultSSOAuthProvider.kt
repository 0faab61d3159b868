package com.vallavel.alliance.sys.providers.base

import android.content.Context
import android.os.Bundle
import com.vallavel.alliance.sys.extensions.getAsBoolean
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.providers.interfaces.SSOAuthProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

/**
 * The sign-in provider used when no SDK registers one for the app's AUTH_PROVIDER: the user counts
 * as signed in when a sign-in helper has set user_properties.logged_in, and login opens the SSO
 * screen. SSO is offered only when the app names an auth provider.
 */
class DefaultSSOAuthProvider : SSOAuthProvider {

    override var ssoEnabled: Boolean =
        com.vallavel.alliance.sys.bootstrap.CoreModule.env.appParameters.authProvider.isNotBlank()

    override fun isLoggedIn(): Boolean =
        UserProvider.firebaseUserData
            .getAsMap(UserKey.Base.USER_PROPERTIES.string)
            .getAsBoolean(UserKey.UserProperties.LOGGED_IN.string)

    override fun launchLogin(context: Context, args: Bundle?) {
        val intent = getSSOScreenIntent(context)
        args?.let { intent.putExtras(it) }
        context.startActivity(intent)
    }
}
