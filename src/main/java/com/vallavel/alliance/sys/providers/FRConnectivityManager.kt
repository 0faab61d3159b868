package com.vallavel.alliance.sys.providers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.vallavel.alliance.sys.bootstrap.CoreModule
import java.util.LinkedList

/**
 *   Tracks the transport type (WIFI, mobile data, ethernet or VPN) of the device's active
 *   network and keeps a list of listeners interested in network changes.
 */
class FRConnectivityManager private constructor(context: Context)
{
    private val mAppContext: Context = context.applicationContext
    private var isMobileConnection = false
    private var isWifiConnection = false
    private var isEthernetConnection = false
    private var isVPNConnection = false
    private val manager: ConnectivityManager =
        mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var mListeners: LinkedList<NetworkChangedCallback> = LinkedList()

    init {
        updateConnectedFlags()
        // Each change of the default network re-reads the transport and tells the listeners.
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                updateConnectedFlags()
                notifyListeners()
            }

            override fun onLost(network: Network) {
                updateConnectedFlags()
                notifyListeners()
            }
        })
    }

    private fun updateConnectedFlags()
    {
        getNetworkInfo()
    }

    private fun getNetworkInfo()
    {
        // activeNetwork is null when there is no default network, and getNetworkCapabilities may
        // then return null. In that case all flags are cleared.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)

        // Only the first matching transport of the active network is recorded.
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            isWifiConnection = true
            isMobileConnection = false
            isEthernetConnection = false
            isVPNConnection = false
        } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            isWifiConnection = false
            isMobileConnection = true
            isEthernetConnection = false
            isVPNConnection = false

        } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            isWifiConnection = false
            isMobileConnection = false
            isEthernetConnection = true
            isVPNConnection = false

        } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            isWifiConnection = false
            isMobileConnection = false
            isEthernetConnection = false
            isVPNConnection = true
        } else if (capabilities == null) {
            isWifiConnection = false
            isMobileConnection = false
            isEthernetConnection = false
            isVPNConnection = false
        }
    }


    /**
     * True when the active network is a mobile data connection and no WIFI, ethernet
     * or VPN connection was detected.
     */
    val isOnMobileConnectionOnly: Boolean
    get() = isMobileConnection && !isWifiConnection
            && !isEthernetConnection
            && !isVPNConnection

    fun hasNoNetwork(): Boolean
    {
        return !(isWifiConnection
                || isMobileConnection
                || isEthernetConnection
                || isVPNConnection)
    }

    /**
     * Anything but a mobile-only connection reports "wifi", including when no network was
     * detected.
     */
    fun getCurrentNetworkString(): String = if (isOnMobileConnectionOnly) "cellular" else "wifi"

    /**
     * Notify all registered listeners of a network change.
     */
    private fun notifyListeners() {
        for (cb in mListeners) {
            cb.onNetworkUpdate()
        }
    }

    /**
     * Registers a new listener
     * @param listener listener to add, ignored if already registered
     */
    private fun registerListenerImpl(listener: NetworkChangedCallback) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
    }

    /**
     * Unregister a listener
     * @param listener the listener reference to remove
     */
    private fun unregisterListenerImpl(listener: NetworkChangedCallback) {
        if(mListeners.contains(listener)){
            mListeners.remove(listener)
        }
    }

    // region [Listener Callback]

    interface NetworkChangedCallback
    {
        fun onNetworkUpdate()
    }
    // endregion

    companion object {
        private lateinit var instance: FRConnectivityManager

        @JvmStatic
        fun init(context: Context = CoreModule.appContext) {
            // Each call replaces the instance. Listeners registered on the previous one are no
            // longer reached through get(), and the transport flags are read again from the
            // current active network.
            instance = FRConnectivityManager(context.applicationContext)
        }

        @JvmStatic
        fun get(context: Context = CoreModule.appContext): FRConnectivityManager {
            // Only the first call here builds the instance; the context passed to later calls is
            // ignored.
            if (!Companion::instance.isInitialized) {
                init(context)
            }
            return instance
        }

        @JvmStatic
        fun registerListener(listener: NetworkChangedCallback) {
            get().registerListenerImpl(listener)
        }

        @JvmStatic
        fun unregisterListener(listener: NetworkChangedCallback) {
            get().unregisterListenerImpl(listener)
        }
    }
}
