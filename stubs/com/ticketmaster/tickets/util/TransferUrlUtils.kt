// Stand-in for the ticketing SDK's transfer addresses (com.ticketmaster.tickets.util.TransferUrlUtils):
// builds the cancel-transfer URL on the ticketing API, whose base is a setting (localhost here).
package com.ticketmaster.tickets.util

import android.net.Uri

object TransferUrlUtils {
    /** The ticketing API base; there is no ticketing server here, so it points at this machine. */
    @JvmStatic
    var apiBaseUrl: String = "http://localhost:8080/tickets"

    @JvmStatic
    fun getCancelTransferUrl(
        transferId: String,
        orderOrEventId: String,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        hostOrderId: String?
    ): String {
        val builder = Uri.parse(apiBaseUrl).buildUpon()
            .appendPath(if (streamingEvent) "streaming" else "events")
            .appendPath(orderOrEventId)
            .appendPath("transfers")
            .appendPath(transferId)
        eventId?.let { builder.appendQueryParameter("eventId", it) }
        eventCode?.let { builder.appendQueryParameter("eventCode", it) }
        hostOrderId?.let { builder.appendQueryParameter("orderId", it) }
        return builder.build().toString()
    }
}
