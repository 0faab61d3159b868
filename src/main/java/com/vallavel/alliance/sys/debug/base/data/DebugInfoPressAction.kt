package com.vallavel.alliance.sys.debug.base.data

/**
 * Describes the possible action the user might encounter on clicking the list item.
 */
enum class DebugInfoPressAction {
    NOTHING,
    CLIPBOARD,
    /**
     * Pairs with a listing's deeplink field, which defaults to null.
     */
    LAUNCH_DEEPLINK,
    LAUNCH_SDK_DEBUG,
    TOGGLE,
    // Signifies that a click has occurred.
    CLICK,
}
