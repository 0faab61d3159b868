package com.vallavel.alliance.sys.hivemind.util

import com.vallavel.alliance.sys.extensions.humanizeFBTag

/** Turns fb* tags (remote config flags) into readable audience names. */
object HiveMindHelper {

    fun humanizeListOfFBTagsToList(tags: List<String>): List<String> =
        tags.map { it.humanizeFBTag() }

    /** The humanized tags joined by commas; urlSafe also URL-encodes each one. */
    fun humanizeListOfFBTagsToString(tags: List<String>, urlSafe: Boolean): String =
        humanizeListOfFBTagsToList(tags).joinToString(",") {
            if (urlSafe) java.net.URLEncoder.encode(it, "UTF-8") else it
        }
}
