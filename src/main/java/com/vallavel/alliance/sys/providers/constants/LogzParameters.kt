package com.vallavel.alliance.sys.providers.constants

/**
 * The Logz.io token (LOGZ_TOKEN) and the listener the logs are sent to (LOGZ_LISTENER_URL).
 */
data class LogzParameters(
    val token: String = "",
    val listenerUrl: String = "",
)
