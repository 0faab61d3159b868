/*
 * Holds Rover token, Rover and Judo domains and URL scheme, all defaulting empty.
 */
package com.vallavel.alliance.sys.providers.constants

data class RoverParameters(
    val token: String = "",
    val roverAssociatedDomain: String = "",
    val judoAssociatedDomain: String = "",
    val urlScheme: String = ""
)
