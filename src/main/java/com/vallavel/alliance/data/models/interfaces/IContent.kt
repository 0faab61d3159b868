package com.vallavel.alliance.data.models.interfaces

/**
 * A content item that can be listed, tapped, shared and tracked.
 */
interface IContent {
    var id: String
    var analyticsId: String?
    var analyticsTitle: String?
    val accessibilityText: String?

    /**
     * Hidden items are left out of lists.
     */
    val isHidden: Boolean
        get() = false
}
