/*
 * Plain-text debug-list row whose title defaults to empty and whose press action defaults to
 * LAUNCH_DEEPLINK.
 */
package com.vallavel.alliance.sys.debug.base.data

data class DebugInfoText(
    var title: String = "",
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.LAUNCH_DEEPLINK,
    override var deeplink: String? = null,
    override var clickFunction: DebugTileClickListener? = null,
) : DebugListing
