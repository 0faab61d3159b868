/*
 * Describes a menu tab by its own keys, its parent's references, a deeplink and a position.
 */
package com.vallavel.alliance.sys.tab

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each one as optional when
 * decoding.
 */
@Serializable
data class MenuTabInfo(
    var lookupKey: String? = null,
    var parentLookupKey: String? = null,
    var parentLookupGuid: String? = null,
    var deeplink: String? = null,
    var position: Int? = null,
    var componentLookupKey: String? = null,
    var guid: String? = null,
)
