package com.vallavel.alliance.constants

/**
 * The kind of web view a route opens (passed as the "webview_type" extra): the Alliance web view
 * with the app's parameters and bridge, the advanced and secure component web views, or a plain
 * partner page.
 */
enum class WebviewType {
    ALLIANCE,
    ADVANCED,
    SECURE,
    PARTNER,
}
