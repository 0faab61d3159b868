package com.vallavel.alliance.sys.providers.constants

/**
 * Marketing Cloud push settings (SFMC_*); all empty until the SDK is included.
 */
data class SFMCParameters(
    val appId: String = "",
    val accessToken: String = "",
    val mid: String = "",
    val appEndpoint: String = "",
    val fcmSenderId: String = "",
)
