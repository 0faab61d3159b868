/*
 * Replaces the "[timestamp]" and "{SingleUseRandomID}" placeholders in a VAST URL with the current
 * epoch milliseconds; a null URL returns null.
 */
package com.vallavel.alliance.sys.util

import org.apache.commons.lang3.StringUtils

object VideoAdUtils {
    fun getVastUrl(url: String?): String? {
        return url
            ?.let {
                val vastUrl = StringUtils.replace(url, "[timestamp]", System.currentTimeMillis().toString())
                if (vastUrl?.contains("{SingleUseRandomID}") == true) {
                    return vastUrl.replace("{SingleUseRandomID}", System.currentTimeMillis().toString())
                }
                vastUrl
            }
    }
}
