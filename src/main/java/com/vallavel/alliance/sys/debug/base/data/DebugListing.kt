/*
 * Common row contract: a press action, an optional deeplink and an optional click listener.
 */
package com.vallavel.alliance.sys.debug.base.data

interface DebugListing {
    var pressAction: DebugInfoPressAction
    var deeplink: String?
    var clickFunction: DebugTileClickListener?
}
