package com.vallavel.alliance.sys.providers

import android.net.Uri
import com.vallavel.alliance.sys.user.UserProvider

/**
 * Rewrites URLs on the identity domain (setting ADOBE_IDENTITY_DOMAIN) so the web page shares the
 * app's visitor: the user's Experience Cloud id and a timestamp go into the "adobe_mc" parameter.
 * Without a known id the URL is passed on unchanged.
 */
object UrlInterceptor {

    fun transform(url: String, callback: (String) -> Unit) {
        val ecid = UserProvider.getEcid()
        if (ecid.isNullOrEmpty()) {
            callback(url)
            return
        }
        val timestamp = System.currentTimeMillis() / 1000
        val visitorInfo = "MCMID=$ecid|TS=$timestamp"
        val transformed = Uri.parse(url).buildUpon()
            .appendQueryParameter("adobe_mc", visitorInfo)
            .build()
            .toString()
        callback(transformed)
    }
}
