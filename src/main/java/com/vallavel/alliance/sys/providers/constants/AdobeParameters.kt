/*
 * Holds four string settings that default to empty when not supplied.
 */
package com.vallavel.alliance.sys.providers.constants

data class AdobeParameters(
    val identityDomain: String = "",
    val rsid: String = "",
    val launchCode: String = "",
    val teamCode: String = ""
)
