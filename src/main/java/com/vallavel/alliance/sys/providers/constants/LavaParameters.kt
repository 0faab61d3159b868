/*
 * Pairs an app key with a client ID; both default to empty strings, never null.
 */
package com.vallavel.alliance.sys.providers.constants

data class LavaParameters(
    val lavaAppKey : String = "",
    val lavaClientId : String = ""
)
