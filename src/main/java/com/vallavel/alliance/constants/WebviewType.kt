package com.vallavel.alliance.constants

/**
 * The four web view kinds a route can open.
 */
enum class WebviewType {
    ALLIANCE,
    ADVANCED,
    SECURE,
    PARTNER
}
