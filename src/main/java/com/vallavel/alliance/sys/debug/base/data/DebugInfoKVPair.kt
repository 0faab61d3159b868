package com.vallavel.alliance.sys.debug.base.data

/**
 * Smallest data structure to hold information about the key-value pair to be displayed in a list.
 */
data class DebugInfoKVPair(
    val title: String,
    val value: String? = null,
    var depth: Int = 0,
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.NOTHING,
    override var deeplink: String? = null,
    override var clickFunction: DebugTileClickListener? = null
) : DebugListing
