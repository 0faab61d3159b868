package com.vallavel.alliance.ui.views.nativebridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import com.vallavel.alliance.ui.fragments.webview.FragmentWebView
import org.json.JSONObject
import timber.log.Timber

/**
 * A web view with a page-to-app message bridge. The page posts a message on a topic with
 * `AllianceNativeBridge.postMessage(topic, jsonPayload)`; each handler registered for that topic
 * gets the payload on the main thread, while the view's fragment is still showing it.
 */
@SuppressLint("JavascriptInterface", "AddJavascriptInterface")
open class NativeBridgeWebView : FragmentWebView {

    private val mTopicHandlers = mutableMapOf<String, MutableList<(JSONObject) -> Unit>>()

    constructor(context: Context) : super(context) {
        addBridge()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addBridge()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addBridge()
    }

    private fun addBridge() {
        addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    /**
     * Registers [handler] for messages the page posts on [topic].
     */
    fun addTopicHandler(topic: String, handler: (JSONObject) -> Unit) {
        synchronized(mTopicHandlers) {
            mTopicHandlers.getOrPut(topic) { mutableListOf() }.add(handler)
        }
    }

    /**
     * Hands one page message to the handlers of its topic. A payload that is not a JSON object is
     * dropped.
     */
    fun deliverMessage(topic: String, payload: String?) {
        val data = try {
            JSONObject(payload ?: "{}")
        } catch (e: Exception) {
            Timber.w("NativeBridge: payload on $topic is not a JSON object")
            return
        }
        val handlers = synchronized(mTopicHandlers) { mTopicHandlers[topic]?.toList() }
        if (handlers.isNullOrEmpty()) {
            Timber.d("NativeBridge: no handler for topic $topic")
            return
        }
        if (containingFragment == null) {
            Timber.d("NativeBridge: $topic dropped, the view is not shown")
            return
        }
        handlers.forEach { it(data) }
    }

    private inner class Bridge {
        // Called by the page on a WebView thread, so the message is posted to the main thread.
        @JavascriptInterface
        fun postMessage(topic: String, payload: String?) {
            post { deliverMessage(topic, payload) }
        }
    }

    companion object {
        const val BRIDGE_NAME = "AllianceNativeBridge"
    }
}
