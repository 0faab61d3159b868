/*
 * Sends a POST that starts a transfer, adding identity headers when MFA is enabled and rewriting
 * the JSON response so its polling rate is in milliseconds. getHeaders extends the base headers.
 * parseNetworkResponse runs the base parsing first. Only if the polling-rate header is present
 * does it decode the body with Gson, replace pollingRateSeconds and re-encode it, so listeners
 * receive the modified JSON string. Without that header the base response passes through
 * unchanged.
 */
package com.ticketmaster.tickets.transfer

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.ticketmaster.tickets.login.UserInfoManager
import com.ticketmaster.tickets.network.TmxNetworkRequest
import com.ticketmaster.tickets.network.TmxNetworkRequestListener
import com.ticketmaster.tickets.network.TmxNetworkResponseErrorListener
import com.ticketmaster.tickets.network.TmxNetworkResponseListener

class InitiateTransferNetworkRequest(
    url: String,
    requestBody: String?,
    tmxNetworkRequestListener: TmxNetworkRequestListener, private val context: Context,
    private val isMfaEnabled: Boolean,
    private val dvt: String?,
    private val userInfoManager: UserInfoManager) :
    TmxNetworkRequest(
        context, Request.Method.POST, url,
        requestBody,
        true,
        true,
        true,
        TmxNetworkResponseListener(tmxNetworkRequestListener),
        TmxNetworkResponseErrorListener(tmxNetworkRequestListener)
    ) {

    override fun getHeaders(): MutableMap<String, String> {
        val headers = super.getHeaders().toMutableMap()

        // With MFA off, none of the three headers is added; each is also skipped when its value is
        // null or empty, so no blank header is sent.
        if (isMfaEnabled) {
            if (!dvt.isNullOrEmpty()) {
                headers["x-tmx-dvt"] = dvt
            }

            val memberId: String = userInfoManager.memberId
            if (!memberId.isNullOrEmpty()) {
                headers["x-host-member-id"] = memberId
            }

            val globalUserId: String = userInfoManager.globalUserId
            if (!globalUserId.isNullOrEmpty()) {
                headers["X-Tmx-Global-User-Id"] = globalUserId
            }
        }

        return headers
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        val superResponse = super.parseNetworkResponse(response)

        val json = superResponse?.result
        val headers = response?.headers

        // Without a base result there is nothing to rewrite, and without the header the body is
        // left exactly as the server sent it.
        if (json != null && headers != null && headers.containsKey("x-tmx-host-transfer-polling-rate-seconds")) {
            val responseBody = Gson().fromJson(
                json,
                TmxInitiateTransferResponseBody::class.java
            )

            val value: String? = headers["x-tmx-host-transfer-polling-rate-seconds"]

            // Header value is in seconds; stored in milliseconds
            val reloadDelayMillis: Long = if (value != null) {
                // For example, a header value of "3" gives 3000.
                value.toLong() * 1000
            } else {
                // sleep 5 seconds by default
                5000L
            }

            // The field keeps its seconds name but now holds milliseconds, so readers of
            // pollingRateSeconds get 3000 for a header of 3.
            val modifiedResponseBody = responseBody.copy(pollingRateSeconds = reloadDelayMillis)

            // Cache headers come from the raw response, so the cache entry reflects the server's
            // reply even though the body was re-encoded.
            return Response.success(Gson().toJson(modifiedResponseBody), HttpHeaderParser.parseCacheHeaders(response))
        }

        return superResponse
    }

}
