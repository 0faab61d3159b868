/*
 * Debug-list row describing an SDK by an optional name, version and path; its press action
 * defaults to NOTHING.
 */
package com.vallavel.alliance.sys.debug.base.data

data class SdkInformation(
    val name: String? = null,
    val version: String? = null,
    val path: String? = null,
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.NOTHING,
    override var deeplink: String? = null,
    override var clickFunction: DebugTileClickListener? = null,
) : DebugListing {
    /**
     * True only when the press action is LAUNCH_SDK_DEBUG.
     */
    fun hasDebugScreen(): Boolean = pressAction == DebugInfoPressAction.LAUNCH_SDK_DEBUG
}
