/*
 * Builds the fixed rows of the debug utilities screen and posts them once through mDebugData.
 * After a header comes a row whose click handler throws an exception, followed by four rows. Each
 * of the four opens an internal deeplink that UriProvider makes from a fixed name. Nothing is
 * fetched, so every call gives the same six rows.
 */
package com.vallavel.alliance.components.debug.utils

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugInfoText
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.data.DebugTileClickListener
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.UriProvider
import kotlinx.coroutines.launch

class DebugUtilsViewModel : DebugViewModel() {

    override fun loadData() {
        viewModelScope.launch {
            val data = mutableListOf<DebugListing>()
            // Header
            data.add(DebugHeader("Debug Utils"))

            // CLICK rows pass null for the deeplink and act through the listener instead.
            data.add(DebugInfoText("Smash to Crash", DebugInfoPressAction.CLICK, null, object : DebugTileClickListener {
                override fun onClick() {
                    // Throwing is the whole job of this row, and nothing here catches the
                    // exception.
                    throw Exception("Smash To Crash!")
                }
            }))

            val userDebugDeeplink = UriProvider.generateInternalDeeplink("userDataMapsDebug")
            data.add(DebugInfoText("User Debug", DebugInfoPressAction.LAUNCH_DEEPLINK, userDebugDeeplink.toString()))
            val logDebugDeeplink = UriProvider.generateInternalDeeplink("logging-debug")
            data.add(DebugInfoText("Logging Debug", DebugInfoPressAction.LAUNCH_DEEPLINK, logDebugDeeplink.toString()))
            val hiveMindDebugDeeplink = UriProvider.generateInternalDeeplink("hivemind-debug")
            data.add(
                DebugInfoText("HiveMind Debug", DebugInfoPressAction.LAUNCH_DEEPLINK, hiveMindDebugDeeplink.toString())
            )
            val remoteConfigDeeplink = UriProvider.generateInternalDeeplink("remoteConfigInfo")
            data.add(
                DebugInfoText(
                    "Remote Config Debug",
                    DebugInfoPressAction.LAUNCH_DEEPLINK,
                    remoteConfigDeeplink.toString()
                )
            )

            // The list is posted as a whole only after every row is added, so observers never
            // receive a partial list.
            mDebugData.postValue(data)
        }
    }
}
