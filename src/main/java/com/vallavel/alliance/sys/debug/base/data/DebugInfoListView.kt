/*
 * Holds one debug list row: a title, optional value, changeable nesting depth, a sub-item flag,
 * and DebugListing press fields defaulting to NOTHING.
 */
package com.vallavel.alliance.sys.debug.base.data

data class DebugInfoListView(
    val title: String,
    val value: String?,
    var depth: Int = 0,
    val hasSubItems: Boolean = false,
    override var pressAction: DebugInfoPressAction = DebugInfoPressAction.NOTHING,
    override var deeplink: String? = null,
    override var clickFunction: DebugTileClickListener? = null,
) : DebugListing
