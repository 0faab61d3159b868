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
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.LaunchableSdkProvider

/**
 * The ticketing SDK in the app ("tmignite"): its configuration (the persona's, else the saved one,
 * else the release's or the built-in settings), the My Tickets screen for the manage-tickets deep
 * link, and the SDK debug screen.
 */
object TicketmasterIgniteProvider : LaunchableSdkProvider, DeepLinkable, IDebugLauncher {
    private const val MANAGE_TICKETS = "ticketmaster_ignite_manage_tickets"
    private const val DEBUG = "tm-ignite-debug"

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
     * Registers the provider and its deep links, saves the configuration in use and reports
     * success to the splash's async initializer.
     */
    @JvmStatic
    fun init(context: Context, onComplete: (Boolean) -> Unit = {}) {
        ProviderManager.addSdkProvider("tmignite", this)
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
            "com.dranotix.tickets",
            DebugInfoPressAction.LAUNCH_SDK_DEBUG,
            UriProvider.createComponentDeeplink(DEBUG).toString()
        )
    )
}
