/*
 * Groups routing string constants into Bundle keys, URL query parameter names, a pane key, and
 * literal values. Each is a compile-time string constant, so changing a value changes the key text
 * itself, while renaming a constant leaves the text unchanged.
 */
package com.vallavel.alliance.constants

object RoutingParams {

    /**
     * Some values don't follow their names, e.g. PURCHASE_RECEIPT is "billing_offer_id" and
     * IS_AUDIO_RESUME is "is_resume", so search by the string when tracing where a key is used.
     */
    object Bundle {
        const val FORCE_INTENT = "force_intent"
        const val HOST = "data_host"
        const val COMPONENT_ACTIVITY_KEY = "component_key"
        const val FORCE_DEEPLINK = "force_initial_deeplink"
        const val URI = "data_uri"
        const val COMPONENT_URI_LOOKUP_KEY = "component_uri_lookup_key"
        /**
         * Holds the same text as QueryParams.COMPONENT_LOOKUP_KEY, so both constants name one key
         * string.
         */
        const val COMPONENT_LOOKUP_KEY = "component_lookup_key"
        const val CONFIGURATION_LOOKUP_KEY = "configuration_lookup_key"
        const val TRACKING_NAME = "name"
        const val WEBVIEW_TYPE = "webview_type"
        const val GROUP_UUID = "group_uuid"
        const val CAME_FROM_APP_INTRO = "came_from_app_intro"
        const val HAS_UP_BUTTON = "has_up_button"
        const val PERSONA_FILTER_BY = "persona_filter_by"
        const val PERSONA_FILTER_VALUE = "persona_filter_value"
        const val ARTICLE_FILTER_TYPE = "article_filter_type"
        const val DESTINATION_URL = "destination_url"
        const val PHOTO_ID = "photo_id"
        const val MEDIA_ID = "media_id"
        const val GALLERY_ID = "gallery_id"
        const val POSITION = "position"
        const val SELECT = "select"
        const val SCHEDULE_TYPE = "schedule_type"
        const val TM_DETAIL_TYPE = "tm_detail_type"
        const val IS_CHEERLEADER_MEDIA = "is_cheerleader_media"
        const val IS_AUDIO_STREAM = "is_audio_stream"
        const val IS_AUDIO_RESUME = "is_resume"
        const val MENU_INFO = "menu_tab_info"
        const val ROUTE_URL = "route_url"
        const val PURCHASE_RECEIPT = "billing_offer_id"
    }

    /**
     * Most names are snake_case, but MEDIA_TYPE ("mediaType") and CLEENG_TOKEN are camelCase, so a
     * value can't be inferred from its constant's name.
     */
    object QueryParams {
        const val SHOW_MODAL = "show_in_modal"
        const val DISABLE_PULL_TO_REFRESH = "disable_pull_to_refresh"
        const val SHARE_URL = "share_url"
        const val SHARE_IMAGE = "share_image"
        const val ID = "id"
        const val QUERY = "query"
        const val ACTION = "action"
        const val LINK = "link"
        const val EVENT_ID = "event_id"
        const val MEDIA_TYPE = "mediaType"
        const val CONTENT_TYPE = "content_type"
        const val LANGUAGE = "language_code"
        const val TEAM_CODE = "team_code"
        const val LEAGUE_CODE = "league_code"
        const val ANDROID_PACKAGE_NAME = "android_package_name"
        const val CAME_FROM = "came_from"
        const val SSO = "sso"
        const val CLEENG_TOKEN = "allianceCleengToken"
        const val FORCE_CLICKS_OUT_OF_APP = "force_clicks_out_of_app"
        const val ANALYTICS_ID = "analytics_id"
        const val ANALYTICS_TITLE = "analytics_title"
        const val SHOW_BROWSER_BAR = "show_browser_bar"
        const val COMPONENT_LOOKUP_KEY = "component_lookup_key"
        const val VIDEO_ID = "video_id"
        const val MEDIA_TAG = "media_tag"
        const val ALLOW_ROTATION = "allow_rotation"
        const val CLICK_TRACKING_LABELS = "click_tracking_labels"
        const val CLICK_TRACKING_NAME = "click_tracking_name"
        const val VENUE_ID = "venue_id"
        const val AUDIO_ID = "audio_id"
        const val ATTRACTION_ID = "attraction_id"
        const val ENTITY_ID = "entity_id"
        const val PERSONA_LOOKUP_KEY = "persona_lookup_key"
        /**
         * The text is just "tags", not "user_tags".
         */
        const val USER_TAGS = "tags"
        /**
         * UTM_SOURCE through UTM_CONTENT hold the five standard utm_ campaign parameter names.
         */
        const val UTM_SOURCE = "utm_source"
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_CAMPAIGN = "utm_campaign"
        const val UTM_TERM = "utm_term"
        const val UTM_CONTENT = "utm_content"
        const val SOURCE = "source"
        const val IS_DETAIL = "is_detail"
    }

    object Keys {
        const val SINGLE_PANE = "single_pane"
    }

    /**
     * TRUE and FALSE are the text "true" and "false", for flags that are held as strings rather
     * than Booleans.
     */
    object Values {
        const val EMPTY = ""
        const val TRUE = "true"
        const val FALSE = "false"
    }
}
