// Stand-in for the ticketing SDK's transfer types (com.ticketmaster.tickets.transfer) that the app's
// InitiateTransferNetworkRequest.kt and CancelTransferModel.kt use: the response bodies,
// the cancel listener and the cancel request.
package com.ticketmaster.tickets.transfer

import android.content.Context
import com.android.volley.Request
import com.ticketmaster.tickets.eventlist.EventSource
import com.ticketmaster.tickets.network.TmxNetworkRequest
import com.ticketmaster.tickets.network.TmxNetworkRequestListener
import com.ticketmaster.tickets.network.TmxNetworkResponseErrorListener
import com.ticketmaster.tickets.network.TmxNetworkResponseListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

data class TmxInitiateTransferResponseBody(val pollingRateSeconds: Long = 0L)

data class TmxCancelTransferResponseBody(val status: String? = null) {
    companion object {
        /** Null for a missing or unreadable body. */
        @JvmStatic
        fun fromJson(json: String?): TmxCancelTransferResponseBody? =
            if (json.isNullOrBlank()) null
            else try {
                Gson().fromJson(json, TmxCancelTransferResponseBody::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
    }
}

interface TmxCancelTransferListener {
    fun showCancelWebPage(eventId: String?, source: EventSource?, isCancel: Boolean)
    fun onTransferCancelError(statusCode: Int, error: String?)
    fun onTransferCancelResponse(response: TmxCancelTransferResponseBody?, source: EventSource?)
}

class CancelTransferNetworkRequest(
    url: String,
    body: String,
    listener: TmxNetworkRequestListener,
    context: Context
) : TmxNetworkRequest(
    context, Request.Method.DELETE, url, body, false, false, false,
    TmxNetworkResponseListener(listener), TmxNetworkResponseErrorListener(listener)
)
