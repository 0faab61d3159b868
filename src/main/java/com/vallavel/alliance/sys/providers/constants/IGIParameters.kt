/*
 * Holds a sandbox switch, defaulting off, and an optional key and subdomain.
 */
package com.vallavel.alliance.sys.providers.constants

data class IGIParameters (
    val igiUseSandbox : Boolean = false,
    val igiApiKey : String? = null,
    val igiSubDomain : String? = null
)
