package com.vallavel.alliance.sys.debug.dependencyinfo.ui

import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.sys.debug.base.data.DebugHeader
import com.vallavel.alliance.sys.debug.base.data.DebugListing
import com.vallavel.alliance.sys.debug.base.ui.DebugViewModel
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import kotlinx.coroutines.launch

/**
 * One SdkInformation row per SDK of every versionable provider, sorted by name. Rows with a debug
 * screen launch it when pressed.
 */
class SdkDependencyInfoViewModel : DebugViewModel() {

    override fun loadData() {
        viewModelScope.launch {
            val data = mutableListOf<DebugListing>(DebugHeader("SDK Versions"))
            data.addAll(
                ProviderManager.getVersionableProviders()
                    .mapNotNull { it as? VersionableProvider }
                    .flatMap { it.getSdkInformation() }
                    .sortedBy { it.name }
            )
            mDebugData.postValue(data)
        }
    }
}
