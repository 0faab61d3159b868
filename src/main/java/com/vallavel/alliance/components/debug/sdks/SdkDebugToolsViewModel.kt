/*
 * Builds the rows for the SDK debug tools screen inside viewModelScope and posts them through
 * mDebugData. The list has a header first, then one tappable row for each SDK that reports a debug
 * screen, sorted by title, then a fixed row that opens the internal "sdkInfo" deeplink. SDK rows
 * come only from providers that are both debug launchers and versionable.
 */
package com.vallavel.alliance.components.debug.sdks

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.DebugInfoText
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import kotlinx.coroutines.launch

class SdkDebugToolsViewModel : DebugViewModel() {

    override fun loadData() {
        viewModelScope.launch {
            val data = mutableListOf<DebugListing>()
            // Header
            data.add(DebugHeader("SDK Debug Tools"))
            data.addAll(loadSdkDependencies())

            val sdkVersionDeeplink = UriProvider.generateInternalDeeplink("sdkInfo")
            data.add(DebugInfoText("SDK Versions", DebugInfoPressAction.LAUNCH_DEEPLINK, sdkVersionDeeplink.toString()))

            // postValue hands the finished list to observers on the main thread as a single
            // update.
            mDebugData.postValue(data)
        }
    }

    private fun loadSdkDependencies(): MutableList<DebugListing> {
        val sdkDependencies = ArrayList<DebugInfoText>()

        // Only providers that can launch a debug screen
        val debuggableProviders = ProviderManager.getVersionableProviders().mapNotNull {
            it as? IDebugLauncher
        }.mapNotNull {
            it as? VersionableProvider
        }

        debuggableProviders.forEach { provider ->
            val sdkDeps = provider.getSdkInformation().filter { it.hasDebugScreen() }
            sdkDeps.forEach {
                // A missing name still gives a row, labelled "Unknown SDK".
                val sdkName: String = it.name ?: "Unknown SDK"
                val deeplink = it.deeplink

                sdkDependencies.add(
                    DebugInfoText(sdkName, DebugInfoPressAction.LAUNCH_DEEPLINK, deeplink)
                )
            }
        }
        // String order is case-sensitive, so the titles "analytics" and "Zed" come out as "Zed"
        // then "analytics".
        return sdkDependencies.sortedBy { it.title }.toMutableList()
    }
}
