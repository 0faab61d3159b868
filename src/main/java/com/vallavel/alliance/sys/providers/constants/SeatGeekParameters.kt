/*
 * Holds SeatGeek instance, client id, redirect URI and OAuth scheme, all defaulting empty.
 */
package com.vallavel.alliance.sys.providers.constants

data class SeatGeekParameters(
    val instanceName: String = "",
    val clientId: String = "",
    val redirectUri: String = "",
    val oauthScheme: String = ""
)
