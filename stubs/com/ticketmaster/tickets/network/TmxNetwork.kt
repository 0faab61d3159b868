// Stand-in for the ticketing SDK's networking (com.ticketmaster.tickets.network): Volley requests that
// carry the signed-in member's tokens for the ticket systems they are enabled for, and the queue
// that sends them.
package com.ticketmaster.tickets.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.Volley
import com.ticketmaster.authenticationsdk.AuthSource
import com.ticketmaster.authenticationsdk.TMAuthentication
import java.nio.charset.Charset

enum class RequestTag { INITIATE_TRANSFER, CANCEL_TRANSFER }

interface TmxNetworkRequestListener {
    fun onResponse(response: String?)
    fun onError(statusCode: Int, error: String?)
}

class TmxNetworkResponseListener(private val listener: TmxNetworkRequestListener) : Response.Listener<String> {
    override fun onResponse(response: String?) = listener.onResponse(response)
}

class TmxNetworkResponseErrorListener(private val listener: TmxNetworkRequestListener) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        val response = error?.networkResponse
        listener.onError(response?.statusCode ?: -1, response?.data?.let { String(it) } ?: error?.message)
    }
}

open class TmxNetworkRequest(
    context: Context,
    method: Int,
    url: String,
    private val body: String?,
    private var hostRequest: Boolean,
    private var archticsRequest: Boolean,
    private var mfxRequest: Boolean,
    private val responseListener: TmxNetworkResponseListener,
    errorListener: TmxNetworkResponseErrorListener
) : Request<String>(method, url, errorListener) {

    fun enableHostRequest(enable: Boolean) { hostRequest = enable }
    fun enableArchticsRequest(enable: Boolean) { archticsRequest = enable }
    fun enableMfxRequest(enable: Boolean) { mfxRequest = enable }

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        if (hostRequest) TMAuthentication.tokenFor(AuthSource.HOST)?.let { headers["Access-Token-Host"] = it }
        if (archticsRequest) TMAuthentication.tokenFor(AuthSource.ARCHTICS)?.let { headers["Access-Token-Archtics"] = it }
        if (mfxRequest) TMAuthentication.tokenFor(AuthSource.MFX)?.let { headers["Access-Token-Mfx"] = it }
        return headers
    }

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    override fun getBody(): ByteArray? = body?.toByteArray(Charsets.UTF_8)

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        if (response == null) return Response.error(VolleyError("No response"))
        val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
        return Response.success(String(response.data ?: ByteArray(0), charset), HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun deliverResponse(response: String?) {
        responseListener.onResponse(response)
    }
}

class TmxNetworkRequestQueue private constructor(context: Context) {
    private val queue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

    fun addNewRequest(request: Request<*>) {
        queue.add(request)
    }

    companion object {
        @Volatile
        private var instance: TmxNetworkRequestQueue? = null

        @JvmStatic
        fun getInstance(context: Context): TmxNetworkRequestQueue =
            instance ?: synchronized(this) { instance ?: TmxNetworkRequestQueue(context).also { instance = it } }
    }
}
