package com.vallavel.alliance.sys.providers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.PayloadLauncher
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.ITicketingCredentialManager
import com.vallavel.alliance.sys.providers.interfaces.messaging.MessageInboxProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * The registry of SDK providers, by key, and of the deep-linkables that handle internal links by
 * host. Every add and get, under either name, goes through the one provider map.
 */
object ProviderManager {

    private val providers = ConcurrentHashMap<String, Any>()
    private val deepLinkables = ConcurrentHashMap<String, DeepLinkable>()

    /** The registry keeps nothing from the context: providers and deep-linkables are added by key. */
    fun init(context: Context) {}

    fun addSdkProvider(key: String, provider: Any) {
        Timber.v("ProviderManager adding provider $key")
        providers[key] = provider
    }

    fun addProviderWithKey(key: String, provider: Any) = addSdkProvider(key, provider)

    fun getSdkProvider(key: String): Any? = providers[key]

    fun getProvider(key: String): Any? = getSdkProvider(key)

    fun registerDeepLinkable(key: String, deepLinkable: DeepLinkable) {
        deepLinkables[key] = deepLinkable
    }

    fun hasDeepLinkable(key: String): Boolean = deepLinkables.containsKey(key)

    /**
     * The deep-linkable for a link host: the one registered under the host itself, else one
     * registered under a domain (a key with a dot) that the host is, or is a subdomain of.
     */
    private fun deepLinkableFor(host: String): DeepLinkable? =
        deepLinkables[host] ?: deepLinkables.entries.firstOrNull { (key, _) ->
            key.contains('.') && (host.equals(key, ignoreCase = true) ||
                host.endsWith(".$key", ignoreCase = true))
        }?.value

    fun canProviderHandleDeepLink(host: String): Boolean = deepLinkableFor(host) != null

    fun handleDeepLink(context: Context, key: String, uri: Uri, bundle: Bundle) {
        deepLinkableFor(key)?.handleDeepLink(context, uri, bundle)
    }

    /** The registered push provider marked as the main one, if any. */
    val mainNotificationProvider: PushProvider?
        get() = providers.values.filterIsInstance<PushProvider>().firstOrNull { it.isMainProvider }

    val payloadLaunchers: List<PayloadLauncher>
        get() = providers.values.filterIsInstance<PayloadLauncher>()

    /** True when a payload launcher takes the bundle; that launcher is not started here. */
    fun payloadLauncherHandlesIntent(payload: Bundle): Boolean =
        payloadLaunchers.any { it.canHandlePayload(payload) }

    fun getVersionableProviders(): List<VersionableProvider> =
        providers.values.filterIsInstance<VersionableProvider>()

    fun getInboxProviders(): List<MessageInboxProvider> =
        providers.values.filterIsInstance<MessageInboxProvider>()

    fun getTicketingCredentialManagers(): List<ITicketingCredentialManager> =
        providers.values.filterIsInstance<ITicketingCredentialManager>()
}
