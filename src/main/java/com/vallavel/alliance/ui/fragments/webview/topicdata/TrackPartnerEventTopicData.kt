package com.vallavel.alliance.ui.fragments.webview.topicdata

import org.json.JSONObject

/**
 * The page-to-app bridge topic by which a page asks for a partner analytics event.
 */
object TrackPartnerEventTopicData {
    const val TOPIC = "trackPartnerEvent"

    /**
     * What the page sends: the event name, the partner it is for and its parameters.
     */
    data class In(
        val event_name: String,
        val partner_name: String?,
        val parameters: Map<String, Any>?
    ) {
        companion object {
            /**
             * Reads a message payload; null when it names no event.
             */
            @JvmStatic
            fun from(json: JSONObject): In? {
                val eventName = json.optString("event_name")
                if (eventName.isEmpty()) return null
                val parameters = json.optJSONObject("parameters")?.let { params ->
                    params.keys().asSequence().associateWith { params.get(it) }
                }
                return In(
                    event_name = eventName,
                    partner_name = json.optString("partner_name").ifEmpty { null },
                    parameters = parameters
                )
            }
        }
    }
}
