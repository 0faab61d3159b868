/*
 * Holds two OneTrust settings, each defaulting to an empty string.
 */
package com.vallavel.alliance.sys.providers.constants

data class OneTrustParameters(
    val storageLocation: String = "",
    val domainIdentifier: String = ""
)
