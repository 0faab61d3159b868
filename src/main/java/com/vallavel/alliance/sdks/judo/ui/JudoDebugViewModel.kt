/*
 * Builds the Rover and Judo debug listing in a coroutine on viewModelScope and posts it to
 * mDebugData once the list is complete. The first entry is a pressable deeplink into the Rover
 * settings screen. A header and key-value rows read from string resources follow it.
 */
package com.vallavel.alliance.sdks.judo.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sdks.rover.R
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoKVPair
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ResourceProvider
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

class JudoDebugViewModel : DebugViewModel() {

    override fun loadData() {
        viewModelScope.launch {
            val debugInfo: MutableList<DebugListing> = ArrayList()

            val presentSettingsUri = ResourceProvider.getString(
                com.vallavel.alliance.core.R.string.ROVER_URL_SCHEME)

            debugInfo.add(DebugInfoKVPair(
                "Rover Debug Screen (click)",
                "Go to the Rover presentSettings Screen",
                pressAction = DebugInfoPressAction.LAUNCH_DEEPLINK,
                deeplink = Uri.parse("$presentSettingsUri://presentSettings").toString()))

            debugInfo.add(DebugHeader("Rover Debug Information"))

            // StringUtils.substring keeps only the first 10 characters, so only a prefix of the
            // token is shown. A shorter value is shown whole, and a null value gives null.
            debugInfo.add(DebugInfoKVPair(
                "Rover Account Token",
                StringUtils.substring(ResourceProvider.getString(R.string.ROVER_ACCOUNT_TOKEN), 0, 10)
            ))

            debugInfo.add(DebugInfoKVPair(
                "Rover Associated Domain",
                ResourceProvider.getString(R.string.ROVER_ASSOCIATED_DOMAIN)
            ))

            debugInfo.add(DebugInfoKVPair(
                "Judo Associated Domain",
                ResourceProvider.getString(R.string.JUDO_ASSOCIATED_DOMAIN)
            ))

            debugInfo.add(DebugInfoKVPair(
                "Judo UAPI Key",
                StringUtils.substring(ResourceProvider.getString(R.string.ROVER_JUDO_UAPI_TOKEN), 0, 10)
            ))

            // The list is posted only after every row has been added, so observers receive the
            // full list in the order it was built.
            mDebugData.postValue(debugInfo)
        }
    }

}
