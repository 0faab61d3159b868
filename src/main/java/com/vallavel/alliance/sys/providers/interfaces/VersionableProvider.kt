package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.sys.debug.base.data.SdkInformation

/** A provider that reports the SDKs (name, version) it brings. */
interface VersionableProvider {
    fun getSdkInformation(): List<SdkInformation> = emptyList()
}
