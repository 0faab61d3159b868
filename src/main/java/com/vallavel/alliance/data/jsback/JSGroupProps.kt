/*
 * Settings and tiles of one content group. Every parameter has a default, so the class also gets a
 * no-argument constructor.
 */
package com.vallavel.alliance.data.jsback

import androidx.annotation.Keep

data class JSGroupProps @Keep constructor(
    val cardsPerRow: Int = 0,
    val id: String? = "",
    val position: Int = 0,
    val order: Int = 0,
    val ratio: String? = null,
    val title: String? = null,
    val tracking: Tracking? = Tracking(),
    val tiles: List<Tile> = listOf()
)
