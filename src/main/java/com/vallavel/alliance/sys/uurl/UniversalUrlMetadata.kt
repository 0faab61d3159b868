package com.vallavel.alliance.sys.uurl

import kotlinx.serialization.Serializable

/** What the universal-URL service knows of a short link: the link to open, else its fallback. */
@Serializable
data class UniversalUrlMetadata(
    val link: String? = null,
    val fallback_url: String? = null,
)
