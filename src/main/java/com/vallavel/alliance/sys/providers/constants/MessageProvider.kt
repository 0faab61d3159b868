package com.vallavel.alliance.sys.providers.constants

/** The push provider an inbox message came from, as named by the PUSH_PROVIDER setting. */
enum class MessageProvider(val key: String) {
    ROVER("rover"),
    FIREBASE("firebase"),
    SFMC("sfmc"),
}
