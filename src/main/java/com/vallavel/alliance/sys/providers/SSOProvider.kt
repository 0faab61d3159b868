package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.base.DefaultSSOAuthProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOAuthProvider

/**
 * The sign-in provider links and the account center use: the SSOAuthProvider registered with
 * ProviderManager under the app's AUTH_PROVIDER key, else the default one.
 */
object SSOProvider {

    private val defaultProvider: SSOAuthProvider by lazy { DefaultSSOAuthProvider() }

    val ssoAuthProvider: SSOAuthProvider
        get() = ProviderManager.getProvider(CoreModule.env.appParameters.authProvider) as? SSOAuthProvider
            ?: defaultProvider

    fun isSSOEnabled(): Boolean = ssoAuthProvider.ssoEnabled
}
