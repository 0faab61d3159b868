/*
 * Holds one event's fields as Apollo Kotlin fragment data, marked by implementing Fragment.Data,
 * with data-class equality and copy.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only entityId, id and __typename are non-null. The date fields and urls are typed Any?, so
 * callers must check or cast them before use.
 */
data class EventFragment(
    val entityId: String,
    val id: String,
    val personaLookupKey: String?,
    val name: String?,
    val description: String?,
    val saleStartsAt: Any?,
    val saleEndsAt: Any?,
    val saleTBD: Boolean?,
    val startsAt: Any?,
    val startsAtDateTbd: Boolean?,
    val startsAtTimeTbd: Boolean?,
    val imageUrl: String?,
    val webUrl: String?,
    val deeplinkUrl: String?,
    val updatedAt: Any?,
    val createdAt: Any?,
    val sourceUpdatedAt: Any?,
    val leagueCode: String?,
    val gameId: String?,
    val urls: Any?,
    val title: String?,
    val subtitle: String?,
    val location: String?,
    val country: String?,
    val arenaName: String?,
    val tags: List<String?>?,
    val gatesOpenAt: Any?,
    val parkingOpenAt: Any?,
    val ticketingId: String?,
    val moreInfo: String?,
    val __typename: String
) : Fragment.Data
