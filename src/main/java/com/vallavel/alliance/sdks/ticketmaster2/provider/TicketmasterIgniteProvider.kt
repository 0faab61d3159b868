package com.vallavel.alliance.sdks.ticketmaster2.provider

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sdks.ticketmaster2.ui.TicketmasterActivity
import com.vallavel.alliance.sdks.ticketmaster2.ui.debug.IgniteDebugActivity
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteConfiguration
import com.vallavel.alliance.sdks.ticketmaster2.util.TMIgniteKeyManager
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.extensions.getAsBoolean
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOAuthProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey

/**
 * The ticketing SDK in the app ("tmignite"): its configuration (the persona's, else the saved one,
 * else the release's or the built-in settings), the My Tickets screen for the manage-tickets deep
 * link, and the SDK debug screen. It is also the sign-in provider of that name ("ticketmaster"):
 * its login is the My Tickets screen's, and the user counts as signed in while that sign-in is.
 */
object TicketmasterIgniteProvider : LaunchableSdkProvider, DeepLinkable, IDebugLauncher, SSOAuthProvider {
    private const val MANAGE_TICKETS = "ticketmaster_ignite_manage_tickets"
    private const val DEBUG = "tm-ignite-debug"

    override var ssoEnabled = true

    val ticketmasterConfig: TMIgniteConfiguration
        get() {
            val persona = AppPersonaProvider.currentPersona
            val personaComponent = persona.component("ticketmaster_ignite_persona_config")
            return when {
                personaComponent != null && TMIgniteKeyManager.currentPersonaHasNewIgniteConfiguration(persona) ->
                    TMIgniteKeyManager.getIgniteConfigurationFromComponent(personaComponent)
                TMIgniteKeyManager.hasSavedIgniteConfiguration() ->
                    TMIgniteKeyManager.getCurrentIgniteConfiguration()
                        ?: TMIgniteKeyManager.getIgniteConfigurationFromReleaseOrEnv()
                else -> TMIgniteKeyManager.getIgniteConfigurationFromReleaseOrEnv()
            }
        }

    /**
     * Registers the provider (under its sign-in provider name, where SSOProvider looks for the
     * app's AUTH_PROVIDER) and its deep links, saves the configuration in use and reports success
     * to the splash's async initializer.
     */
    @JvmStatic
    fun init(context: Context, onComplete: (Boolean) -> Unit = {}) {
        ProviderManager.addSdkProvider(getProviderName(), this)
        ProviderManager.registerDeepLinkable(MANAGE_TICKETS, this)
        ProviderManager.registerDeepLinkable(DEBUG, this)
        TMIgniteKeyManager.saveCurrentIgniteConfiguration(ticketmasterConfig)
        onComplete(true)
    }

    override fun launch(launchContext: Context?, data: Bundle?) {
        launchContext ?: return
        val intent = Intent(launchContext, TicketmasterActivity::class.java)
        data?.let { intent.putExtras(it) }
        launchContext.startActivity(intent)
    }

    override fun isLoggedIn(): Boolean = UserProvider.firebaseUserData
        .getAsMap(UserKey.Base.TICKETMASTER.string).getAsBoolean(UserKey.Shared.LOGGED_IN.string)

    /** Opens the My Tickets screen, whose login signs in; the extras (the gated link's) go with it. */
    override fun launchLogin(context: Context, args: Bundle?) = launch(context, args)

    override fun handleDeepLink(context: Context?, uri: Uri, data: Bundle) {
        if (uri.host == DEBUG) loadDebugScreen(context) else launch(context, data)
    }

    override fun loadDebugScreen(context: Context?) {
        context?.startActivity(Intent(context, IgniteDebugActivity::class.java))
    }

    override fun getSdkInformation(): List<SdkInformation> = listOf(
        SdkInformation(
            "Ticketmaster Ignite SDK",
            null,
            "com.ticketmaster.tickets",
            DebugInfoPressAction.LAUNCH_SDK_DEBUG,
            UriProvider.createComponentDeeplink(DEBUG).toString()
        )
    )
}
