package com.vallavel.alliance.sys.debug.base.data

/**
 * DebugHeader is a DebugListing item which is used for organization of DebugInfoListView items.
 */
data class DebugHeader(
    val title: String?,
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.NOTHING,
    override var deeplink: String? = null,
    override var clickFunction: DebugTileClickListener? = null,
) : DebugListing
