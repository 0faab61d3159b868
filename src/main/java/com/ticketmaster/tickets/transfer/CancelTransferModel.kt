/*
 * Cancels a ticket transfer, either by telling the listener to open a web page or by queuing a
 * network request whose outcome comes back through this object's listener callbacks. Callers set
 * the listener and the stored event source before calling cancelTransfer. The web-page decision
 * reads that stored source, while request routing and the host order id use the source argument.
 * onError and onResponse forward results, with the response parsed into a response body and paired
 * with the stored source. After clearState the queue reference is gone, so later cancel calls
 * queue nothing.
 */
package com.ticketmaster.tickets.transfer

import android.content.Context
import com.ticketmaster.tickets.eventlist.EventSource
import com.ticketmaster.tickets.login.ConfigManager
import com.ticketmaster.tickets.network.RequestTag
import com.ticketmaster.tickets.network.TmxNetworkRequestListener
import com.ticketmaster.tickets.network.TmxNetworkRequestQueue
import com.ticketmaster.tickets.util.TransferUrlUtils

class CancelTransferModel(context: Context, private val configManager: ConfigManager = ConfigManager.getInstance(context)) : TmxNetworkRequestListener {

    private var requestQueue: TmxNetworkRequestQueue? = TmxNetworkRequestQueue.getInstance(context)
    private var cancelTransferListener: TmxCancelTransferListener? = null
    private var eventSource: EventSource? = null
    fun setListener(listener: TmxCancelTransferListener?) {
        this.cancelTransferListener = listener
    }

    fun setEventSource(source: EventSource?) {
        this.eventSource = source
    }

    fun cancelTransfer(
        context: Context,
        transferId: String?,
        orderOrEventId: String?,
        source: EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?
    ) {
        // The forced web path wins over the network path and needs no ids, so it runs even when
        // transferId or orderOrEventId are empty.
        if ((this.eventSource == EventSource.HOST && configManager.isForceHostWebTransfer) ||
            (this.eventSource == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer)) {
            cancelTransferListener?.showCancelWebPage(eventId, this.eventSource, true)
        } else if (!transferId.isNullOrEmpty() && !orderOrEventId.isNullOrEmpty()) {
            // Reached only when both ids are non-empty; otherwise, without a forced web transfer,
            // the call does nothing and no listener method fires. The encoded order id goes into
            // the URL only for HOST events.
            val hostOrderId = if (source == EventSource.HOST) {
                encodedOrderId
            } else {
                null
            }

            val url = TransferUrlUtils.getCancelTransferUrl(transferId, orderOrEventId, streamingEvent, eventId, eventCode, hostOrderId)
            val request = CancelTransferNetworkRequest(url, "", this, context)
            // Exactly one of these flags is true for HOST, ARCHTICS or MICROFLEX; any other source
            // leaves all three false.
            request.enableHostRequest(source == EventSource.HOST)
            request.enableArchticsRequest(source == EventSource.ARCHTICS)
            request.enableMfxRequest(source == EventSource.MICROFLEX)
            request.setTag(RequestTag.CANCEL_TRANSFER)
            requestQueue?.addNewRequest(request)
        }
    }

    fun clearState() {
        requestQueue = null
    }

    override fun onError(statusCode: Int, error: String?) {
        cancelTransferListener?.onTransferCancelError(statusCode, error)
    }

    override fun onResponse(response: String?) {
        val responseBody = TmxCancelTransferResponseBody.fromJson(response)
        cancelTransferListener?.onTransferCancelResponse(responseBody, eventSource)
    }
}
