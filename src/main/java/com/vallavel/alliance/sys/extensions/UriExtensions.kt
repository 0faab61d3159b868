package com.vallavel.alliance.sys.extensions

import android.net.Uri

/**
 * Returns this same instance when no tracking parameter is present. Otherwise it rebuilds the URI,
 * and each repeated key keeps only its first value.
 */
fun Uri?.removeTrackingParams(): Uri? {
    // Tracking params to strip from the URI
    val trackingParams = listOf(
        "click_tracking_name",
        "click_tracking_labels"
    )

    // Check if the original URI contains any tracking param
    val containsTrackingParam = this?.queryParameterNames
        ?.any { queryParam -> trackingParams.contains(queryParam) == true } ?: false

    // If the original URI does not have any tracking param just return it
    if (this == null || !containsTrackingParam) return this

    // Get the original (supported) key-value query parameters to rebuild the URI
    val queryParams = this.queryParameterNames.filterNot { it in trackingParams }

    // Rebuild the URI, appending each remaining query parameter one by one
    return Uri.Builder().scheme(this.scheme).authority(this.authority).path(this.path).fragment(this.fragment)
        .apply { queryParams.forEach { appendQueryParameter(it, this@removeTrackingParams.getQueryParameter(it)) } }
        .build()
}

fun Uri?.appendJsonToUri(): Uri? {
   return this?.let {
        Uri.Builder()
            .scheme(it.scheme)
            .encodedAuthority(it.encodedAuthority)
            .encodedPath(it.encodedPath + ".json")
            .apply {
                // getQueryParameter returns only the first value, so repeated keys collapse to
                // one.
                it.queryParameterNames.forEach { key ->
                    appendQueryParameter(key, it.getQueryParameter(key))
                }
                // Always appended, even when the URI already has an "os" parameter.
                appendQueryParameter("os", "android")

            }.build()
    } ?: this
}
