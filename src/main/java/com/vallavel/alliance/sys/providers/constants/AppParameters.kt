/*
 * Holds app-level settings as plain strings, mostly hosts and URLs.
 */
package com.vallavel.alliance.sys.providers.constants

/**
 * Only authProvider, pushProvider and supportedLanguages have non-empty defaults; the other five
 * start empty.
 */
data class AppParameters (
    val authProvider: String = "ticketmaster",
    val pushProvider: String = "rover",
    val linkBuilderBaseUrl: String = "",
    val universalUrlHost: String = "",
    val dynamicLinkHost: String = "",
    val fireStoreCollection: String = "",
    val supportedLanguages: String = "en",
    val adminRestHost: String = ""
)
