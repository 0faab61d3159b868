/*
 * The top-level response body. The loaders read only element's children from it.
 */
package com.vallavel.alliance.data.jsback

import androidx.annotation.Keep

data class MarketingCardGroupsResponse @Keep constructor(
    val configuration: Configuration,
    val element: Element
)
