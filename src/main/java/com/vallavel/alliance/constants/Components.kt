/*
 * Holds, in one nested singleton, the string and integer constants used as component lookup keys,
 * configuration field names, stored preference keys, deeplink names and logging or analytics
 * labels. Each top-level nested object groups the constants for one screen or integration. Inside
 * it, Configurations holds field names, Preferences holds persisted keys, Values holds literal
 * values, and LookupKeys, Logging and Tracking hold further identifiers and labels. Every property
 * is a const val, so Kotlin copies its literal into each use site at compile time, and a changed
 * value reaches callers only when they are recompiled. Many strings recur under different objects,
 * and callers tell them apart only by the qualified path they reference.
 */
package com.vallavel.alliance.constants

/**
 * Nested objects here carry no state or behaviour. A reference such as
 * Components.AdConfig.Configurations.AD_UNIT_PATH compiles to the literal itself, so the same
 * string can sit under several objects without clashing.
 */
object Components {

    object AccountCenter {
        /**
         * LOOKUP_KEY names the component as a whole. The strings in the nested Configurations
         * object are separate field names and never include it as a prefix.
         */
        const val LOOKUP_KEY = "account_center_config"
        object Configurations {
            const val LINE1_NOAUTH_MESSAGE = "top_line_default_message"
            const val LINE2_NOAUTH_MESSAGE = "bottom_line_default_message"
            /**
             * The logged-in top line is spread over three keys, two message parts plus a
             * delimiter. The no-auth, logged-out and logged-in bottom lines use one key each.
             * Nothing in this object links the three, so renaming one leaves the other two
             * unchanged.
             */
            const val LINE1_LOGGED_IN_MESSAGE_PART1 = "top_line_logged_in_message_part_1"
            const val LINE1_LOGGED_IN_MESSAGE_PART2 = "top_line_logged_in_message_part_2"
            const val LINE1_LOGGED_IN_DELIMITER = "top_line_logged_in_delimiter"
            const val LINE2_LOGGED_IN_MESSAGE = "bottom_line_logged_in_message"
            const val LINE1_LOGGED_OUT_MESSAGE = "top_line_logged_out_message"
            const val LINE2_LOGGED_OUT_MESSAGE = "bottom_line_logged_out_message"
            /**
             * Spelled on_tap_deep_link, with an underscore between deep and link.
             * Person.Configurations.DEEPLINK and Content.Configurations.DEEPLINK are both
             * on_tap_deeplink, so the two spellings are not interchangeable.
             */
            const val DEEPLINK = "on_tap_deep_link"
        }
    }

    object AdConfig {
        const val LOOKUP_KEY = "ad_config"
        object Values {
            /**
             * Unlike its Configurations siblings, this is a literal separator value and not a
             * field name. Because it is a String, Kotlin's split(String) treats the pipe
             * literally, whereas building a Regex from it would make it an alternation operator.
             */
            const val AD_DELIMITER = "|"
        }
        object Configurations {
            const val AD_UNIT_PATH = "ad_unit_path"
            const val SHOW_INLINE_ADS = "show_inline_ads"
            const val SHOW_INTERSTITIAL = "show_interstitial"
            /**
             * Same string as Media.Audio.Configurations.AD_SLOTS. The two constants are separate
             * literals, so changing one does not change the other.
             */
            const val AVAILABLE_AD_SLOTS = "available_ad_slots"
            const val BANNER_SIZE = "banner_size"
        }
    }

    object AdvancedWebView {
        const val LOOKUP_KEY = "advanced_webview"
        object Configurations {
            /**
             * The bare string url is also used by SecureWebView, Lava, Gigya and Rover. It is only
             * distinguished by which component's configuration it is read against.
             */
            const val URL = "url"
            const val SHOW_BROWSER_BAR = "show_browser_bar"
            const val SHOW_IN_MODAL = "show_in_modal"
            /**
             * The constant name is shorter than its value, force_clicks_out_of_app. Code that
             * builds keys from names instead of using this constant would not match.
             */
            const val FORCE_CLICKS = "force_clicks_out_of_app"
            const val HEADER_PARAMS = "header_params"
            const val DISABLE_PULL_TO_REFRESH = "disable_pull_to_refresh"
        }
    }

    object AllianceWebView {
        /**
         * Differs from PartnerWebView.LOOKUP_KEY (open_webview) only by the alliance_ segment, so
         * the two web views are separate lookup keys.
         */
        const val LOOKUP_KEY = "open_alliance_webview"
        object Configurations {
            const val MODEL_TYPE = "model_type"
            const val ID = "id"
            const val WEB_LINK = "web_link"
        }
    }

    object PartnerWebView {
        /**
         * This component has a lookup key only, with no Configurations object of its own.
         */
        const val LOOKUP_KEY = "open_webview"
    }

    object SecureWebView {
        const val LOOKUP_KEY = "secure_webview"
        object Configurations {
            const val URL = "url"
        }
    }

    object AppConfig {
        const val LOOKUP_KEY = "app_config"
        /**
         * These are candidate values, compared as exact, case-sensitive lowercase strings. They
         * are not key names.
         */
        object Values {
            /**
             * Same text as Schedule.ConfigurationValue.NONE, but declared separately, so each can
             * change without affecting the other.
             */
            const val NONE = "none"
            const val FOOTER = "footer"
            const val AXS = "axs"
            const val TICKETMASTER = "ticketmaster"
            const val SEATGEEK = "seatgeek"
            const val GIGYA = "gigya"
            const val FIREBASE = "firebase"
            const val CLEENG = "cleeng"
            const val ROVER = "rover"
            const val SFMC = "sfmc"
        }
        /**
         * Keys for persisted settings. Most carry a preference_app_ prefix, but FORCE_RELOAD,
         * CHECKSUM, the published-at pair and the persona keys do not.
         */
        object Preferences {
            const val DEBUG_LOGGING_VERBOSITY = "preference_app_debug_verbosity"
            const val LANGUAGE = "preference_app_language"
            const val PUSH_PROVIDER_LANGUAGE = "preference_app_push_provider_language"
            const val FORCE_RELOAD = "force_reload_bad_data"
            /**
             * A separate key from FORCE_RELOAD, so the two flags can be stored and cleared
             * independently.
             */
            const val FORCE_RELOAD_LANGUAGE="force_reload_language_data"
            const val ENABLE_DEBUG = "preference_app_enable_debug"
            const val ENABLE_DEBUG_TIMESTAMP = "preference_app_enable_debug_timestamp"
            const val CHECKSUM = "app_info_checksums"
            const val LAST_PUBLISHED_AT = "app_release_published_at"
            /**
             * A distinct key from LAST_PUBLISHED_AT, so a current and a previous published-at
             * value can be stored side by side without overwriting each other.
             */
            const val PREVIOUS_LAST_PUBLISHED_AT = "app_release_previous_published_at"
            const val FAVORITE_PERSONA = "favorite_persona_id"
            /**
             * The stored values for a favorite persona and the current persona sit under different
             * keys, favorite_persona_id and selected_persona_id.
             */
            const val CURRENT_PERSONA = "selected_persona_id"
        }
        object Configurations {
            const val AUTH_PROVIDER = "auth_provider"
            const val PUSH_PROVIDER = "push_provider"
            /**
             * Identical string to Pitch.ONBOARD_FLOW, declared twice as independent literals.
             */
            const val ONBOARD_FLOW = "onboarding_flow"
            const val MAIN_MENU_TYPE = "main_menu_type"
            /**
             * All three splash keys share the animation_splash_ prefix. The background-colour key
             * also ends in _background_color, not _bg_color.
             */
            const val ANIMATION_SPLASH_JSON = "animation_splash_json"
            const val ANIMATION_SPLASH_ANALYTICS_LABEL = "animation_splash_analytics_label"
            const val ANIMATION_BG_COLOR = "animation_splash_background_color"
        }
    }

    object Event {
        /**
         * Event has only this identifier and no lookup key or configuration names.
         */
        const val EVENT_DETAIL = "event_detail"
    }

    object FavoritePersona {
        const val LOOKUP_KEY = "favorite_persona_selector"
        object Configurations {
            const val MESSAGE = "message"
            /**
             * The constant name GROUPINGS maps to the longer field name persona_grouping_json.
             */
            const val GROUPINGS = "persona_grouping_json"
        }
        object Preferences {
            /**
             * A preference key, separate from the FAVORITE_PERSONA id key under
             * AppConfig.Preferences.
             */
            const val USER_CHOSE_FAVORITE = "has_user_chosen_favorite_persona"
        }
    }

    object FirebaseMessaging {
        const val NAME = "Firebase Messaging"
        /**
         * Hyphenated, like the other debug names Ticketmaster.LookupKeys.DEBUG and
         * Rover.ROVER_DEBUG.
         */
        const val DEBUG = "firebase-messaging-debug"
        /**
         * Same simple name as Params.DEEPLINK below but a different string. The outer one is
         * messaging_inbox, while the parameter name is deeplink.
         */
        const val DEEPLINK = "messaging_inbox"
        object Params {
            const val DEEPLINK = "deeplink"
        }
    }

    object HlsrCarnival {
        const val LOOKUP_KEY = "hlsr_carnival_config"
        /**
         * HlsrCarnival has separate strings for its configuration lookup key and its deeplink.
         */
        const val DEEPLINK = "hlsr_carnival_launch"
        const val NAME = "HLSR Carnival"
    }

    object LiquidTest {
        const val LOOKUP_KEY = "liquid_test"
        object Configurations {
            /**
             * The constant name JSON_TEXT and its value json_test do not share word order.
             */
            const val JSON_TEXT = "json_test"
        }
    }

    object LottieAnimation {
        const val LOOKUP_KEY = "lottie_repeatable_screen"
        object Configurations {
            const val ANIMATION_JSON = "animation_json"
            /**
             * Field names for the animation data, a follow-on deeplink and a background colour.
             * All three start with animation_.
             */
            const val DEEPLINK = "animation_continuation_deeplink"
            const val BACKGROUND_COLOR = "animation_background_color"
        }
    }

    object Lava {
        const val LOOKUP_KEY = "lava_config"
        const val NAME = "Lava SDK"
        /**
         * Lava has two deeplinks, one for passes and one for the inbox, alongside its lookup key.
         */
        const val PASS_DEEPLINK = "lava_pass_launch"
        const val INBOX_DEEPLINK = "lava_inbox"
        object Configurations {
            const val URL = "url"
        }
        object Logging {
            object Services {
                const val LAVA = "Lava"
                const val LAVA_ANALYTICS = "Lava_Analytics"
            }
        }
        object Tracking {
            /**
             * Same string as Privacy.SDKKeys.LAVA, written as a separate literal.
             */
            const val PARTNER_NAME = "lava"
            const val INBOX = "Inbox"
        }
    }

    object Person {
        object Configurations {
            const val PERSON_TYPE = "person_type"
            /**
             * on_tap_deeplink, matching Content.Configurations.DEEPLINK but not AccountCenter's
             * on_tap_deep_link.
             */
            const val DEEPLINK = "on_tap_deeplink"
        }
    }

    object Pitch {
        /**
         * Duplicates AppConfig.Configurations.ONBOARD_FLOW as an independent literal.
         */
        const val ONBOARD_FLOW = "onboarding_flow"
        object LookupKeys {
            const val SSO_PITCH = "sso_pitch"
            const val ONBOARDING_PITCH = "onboarding_pitch"
            /**
             * Same string as OTT.LookupKeys.SUBSCRIBE_PITCH. Both constants therefore name one
             * identifier from two places.
             */
            const val OTT_PITCH = "subscribe_pitch"
            const val OTT_ONBOARDING_PITCH = "onboarding_ott"
            /**
             * Unlike its siblings, this value has neither an onboarding_ prefix nor a _setup or
             * _pitch suffix.
             */
            const val GET_STARTED_ONETRUST = "get_started_setup_one_trust"
            const val TERMS = "onboarding_terms"
            const val NOTIFICATIONS_SETUP = "notification_setup"
            const val LOCATION_SETUP = "location_setup"
        }
        object Configurations {
            const val VERSION = "version"
            const val BACKGROUND_IMAGE = "background"
            const val FOREGROUND_IMAGE = "foreground"
            const val MESSAGE = "message"
            const val PERSONA_OVERRIDE = "marketing_campaign_persona_lookup_key_override"
            /**
             * The button constants come in two halves, four prefixes and three postfixes. If a
             * caller joins them with an underscore, skip_button plus text gives skip_button_text,
             * the same string as SKIP_BUTTON_TEXT.
             */
            const val DEFAULT_BUTTON_PREFIX = "default_button"
            const val PRIMARY_BUTTON_PREFIX = "primary_button"
            const val SECONDARY_BUTTON_PREFIX = "secondary_button"
            const val SKIP_BUTTON_PREFIX = "skip_button"
            const val BUTTON_TEXT_POSTFIX = "text"
            const val BUTTON_COLOR_POSTFIX = "color"
            /**
             * The constant name says text colour, but the value is border_text_color. A prefix
             * joined with this postfix produces a border_text_color key.
             */
            const val BUTTON_TEXT_COLOR_POSTFIX = "border_text_color"
            const val BACKGROUND_COLOR = "background_color"
            const val FOREGROUND_TEXT_COLOR = "foreground_text_color"
            const val MESSAGE_TEXT_COLOR = "message_text_color"
            const val SHOW_CLOSE_BUTTON = "show_close_button"
            const val FAILURE_TEXT = "failure_text"
            const val SKIP_BUTTON_TEXT = "skip_button_text"
            const val RESTORE_LINK_TEXT = "restore_link_text"
            /**
             * The deeplink keys are written out in full and use deep_link, not a prefix plus
             * postfix. For example, primary_button_deep_link differs from primary_button_deeplink.
             */
            const val PRIMARY_BUTTON_DEEPLINK = "primary_button_deep_link"
            const val SECONDARY_BUTTON_DEEPLINK = "secondary_button_deep_link"
            const val RESTORE_LINK_DEEPLINK = "restore_link_deep_link"
            const val TERMS_TEXT = "terms_of_service_text"
            const val TERMS_LINK_TEXT = "terms_of_service_link_text"
            /**
             * TERMS_DEEPLINK and TERMS_OF_SERVICE_DEEPLINK are different fields,
             * terms_of_service_on_tap_deeplink and link_to_terms_of_service.
             */
            const val TERMS_DEEPLINK = "terms_of_service_on_tap_deeplink"
            const val TERMS_OF_SERVICE_DEEPLINK = "link_to_terms_of_service"
            const val PRIVACY_POLICY_DEEPLINK = "privacy_policy_on_tap_deeplink"
        }
        object Preferences {
            /**
             * Three separate stored flags. One of them, SEEN_INTRO_SCREENS, lacks the has_ prefix.
             */
            const val SEEN_INTRO_SCREENS = "user_seen_intro_screens"
            const val SEEN_ONBOARDING_PITCH = "has_user_seen_onboarding_pitch"
            const val SEEN_APP_INTRO = "has_user_seen_appintro"
        }
    }

    object Media {
        object GalleryPhotoDetail {
            /**
             * Media sub-objects hold their own identifiers, while the shared media field names sit
             * in Media.Configurations.
             */
            const val PHOTO_DETAIL = "gallery_photo_detail"
        }
        object Audio {
            const val AUDIO_DETAIL = "audio_detail"
            const val AUDIO_LISTING = "audio_listing"
            object Configurations {
                const val SHARE_DEEPLINK = "on_share_deeplink"
                /**
                 * Equal to AdConfig.Configurations.AVAILABLE_AD_SLOTS, as a separate literal.
                 */
                const val AD_SLOTS = "available_ad_slots"
            }
        }
        object Video {
            const val VIDEO_DETAIL = "video_detail"
            object Configurations {
                /**
                 * These two flags have opposite polarity. A true value under enable_chromecast
                 * turns a feature on, while a true value under disable_dvr turns one off.
                 */
                const val CAST_ENABLED = "enable_chromecast"
                const val DVR_DISABLED = "disable_dvr"
            }
        }
        object PersonaHome {
            const val LOOKUP_KEY = "persona_home"
        }
        object Configurations {
            /**
             * Differs from SharedConfigurations.ADOBE_TRACK_JSON by the media_ segment. Both carry
             * a _v2 suffix.
             */
            const val MEDIA_JSON = "adobe_media_tracking_json_v2"
            const val FILTER_BY_KEY = "media_tag"
            /**
             * Same string as Content.Configurations.MAX_ROWS.
             */
            const val MAX_ROWS = "max_rows"
        }
    }

    object CueAudio {
        const val LOOKUP_KEY = "cue_audio_init"
        const val NAME = "Cue Audio"
        const val DEEPLINK = "cue_audio_launcher"
        object Configurations {
            /**
             * api_key is also IGotIt.Configurations.KEY and Gigya.Configurations.API_KEY. Each is
             * a separate literal scoped by its component.
             */
            const val KEY = "api_key"
        }
    }

    object HiveMind {
        object Logging {
            object Values {
                /**
                 * A fixed label string. It does not follow the name of any source file, so
                 * renaming a file leaves this value unchanged.
                 */
                const val FILE_HIVEMIND = "HiveMind.kt"
            }
            object Services {
                const val HIVEMIND = "hivemind"
            }
        }
    }

    object Menu {
        const val LOOKUP_KEY = "persona_menu"
        object Configurations {
            /**
             * The constant name HIGHLIGHT_COLOR maps to account_center_highlight_color, and
             * MENU_TEXT_COLOR maps to list_text_color. The values share no prefix with the
             * constant names.
             */
            const val HIGHLIGHT_COLOR = "account_center_highlight_color"
            const val MENU_TEXT_COLOR = "list_text_color"
            const val FOOTER_DEEPLINK = "footer_deep_link"
            const val FOOTER_IMAGE = "footer_image_url"
            const val ACCOUNT_CENTER_HEADING_FIRST = "account_center_heading_first"
            /**
             * The account-centre heading is split across two keys, first and second.
             */
            const val ACCOUNT_CENTER_HEADING_SECOND = "account_center_heading_second"
            const val ACCOUNT_CENTER_IMAGE_URL = "account_center_image_url"
            const val ACCOUNT_CENTER_BACKGROUND_COLOR = "account_center_background"
        }
    }

    object IGotIt {
        const val LOOKUP_KEY = "i_got_it_init"
        const val NAME = "I Got It"
        /**
         * Same string as Privacy.SDKKeys.IGI, written separately.
         */
        const val ANALYTICS_IDENTIFIER = "igi"
        const val DEEPLINK = "i_got_it_launch"
        object Configurations {
            /**
             * The constant name DOMAIN maps to sub_domain.
             */
            const val DOMAIN = "sub_domain"
            const val KEY = "api_key"
            const val USE_SANDBOX = "use_sandbox"
        }
    }

    object Inbox {
        const val LOOKUP_KEY = "inbox"
    }

    object Ticketmaster {
        const val LOOKUP_KEY = "ticketmaster_ignite_config"
        const val PERSONA_CONFIG_LOOKUP_KEY = "ticketmaster_ignite_persona_config"
        const val USER_DATA_KEY = "ticketmaster"
        /**
         * Built from USER_DATA_KEY at compile time, so both hold the same string.
         * Logging.Values.PARTNER_TAG chains from this one, so editing USER_DATA_KEY changes all
         * three.
         */
        const val ANALYTICS_IDENTIFIER = USER_DATA_KEY
        object LookupKeys {
            const val EVENT_DETAIL = "ticketmaster_ignite_event_detail"
            const val ATTRACTION_DETAIL = "ticketmaster_ignite_attraction_detail"
            const val VENUE_DETAIL = "ticketmaster_ignite_venue_detail"
            /**
             * Uses the short tm_ prefix of the Modules strings, not the ticketmaster_ignite_
             * prefix of its siblings.
             */
            const val TICKET_MODULES = "tm_my_tickets"
            const val MANAGE = "ticketmaster_ignite_manage_tickets"
            /**
             * Hyphenated, unlike the underscore-separated keys beside it.
             */
            const val DEBUG = "tm-ignite-debug"
            /**
             * The _LEGACY keys drop the _ignite segment, for example ticketmaster_manage_tickets
             * against ticketmaster_ignite_manage_tickets.
             */
            const val MANAGE_LEGACY = "ticketmaster_manage_tickets"
            const val PURCHASE_LEGACY = "ticketmaster_purchase_tickets"
            const val TICKET_DETAIL = "ticketmaster_ignite_ticket_detail"
        }
        object Modules {
            /**
             * Module identifiers, all prefixed tm_. They are distinct from the ENABLE_MODULES and
             * MODULES field names in Configurations.
             */
            const val MORE_TICKETS = "tm_more_ticket_actions"
            const val SEAT_UPGRADES = "tm_seat_upgrades"
            const val CONCESSIONS = "tm_venue_concessions"
            const val DIRECTIONS = "tm_venue_directions"
            const val INVOICES = "tm_invoice"
        }
        object Preferences {
            /**
             * A mixed-case string. String keys match case-sensitively, so its capitalisation has
             * to be kept exactly.
             */
            const val INSTANCE_PREF = "Shared_Pref_Psdk_Saved_Instance"
        }
        object Configurations {
            const val KEY = "consumer_api_key"
            const val API_ENDPOINT = "api_endpoint"
            const val ENABLE_MODULES = "enable_modules"
            const val MODULES = "pre_built_ticket_modules"
            const val PRIMARY_COLOR = "branding_color"
            const val CAME_FROM = "came_from"
            const val ATTRACTION_ID = "attraction_id"
            const val VENUE_ID = "venue_id"
            const val EVENT_ID = "event_id"
            const val NAME = "display_name"
            /**
             * The toolbar and resale flags are separate boolean-named fields, each spelled out
             * with a show_ prefix.
             */
            const val SHOW_INFO  = "show_info_toolbar_button"
            const val SHOW_SHARE  = "show_share_toolbar_button"
            const val SHOW_CALENDAR = "show_calendar_toolbar_button"
            const val SHOW_RESALE_BANNER  = "show_resale_message_banner"
            const val SHOW_RESALE_SOFT  = "show_resale_soft_landing"
            const val SHOW_NFL_BRANDING  = "show_nfl_branding"
            const val CONCESSION_DEEPLINK = "concession_deeplink"
            const val WALLET_DEEPLINK = "wallet_deeplink"
        }
        object Logging {
            object Values {
                const val SERVICE = "Ticketmaster"
                /**
                 * Resolves through ANALYTICS_IDENTIFIER to USER_DATA_KEY, giving the same string
                 * as both.
                 */
                const val PARTNER_TAG = ANALYTICS_IDENTIFIER
            }
            object Params
        }
    }

    object Schedule {
        /**
         * Literal values, not field names, compared as exact lowercase strings.
         */
        object ConfigurationValue {
            const val NONE = "none"
            const val LEAGUE = "league"
            const val TEAM = "team"
            const val WEEK = "week"
            const val DAY = "day"
            const val TICKETS = "tickets"
            const val MONTH = "month"
            /**
             * The value has an underscore, pre_season, while the constant is PRESEASON.
             */
            const val PRESEASON = "pre_season"
            const val SCROLL_TO_GAME = "scroll_to_game"
            const val PIN_TO_TOP = "pin_to_top"
        }
        object Configurations {
            /**
             * Background and text colour fields come in pairs for default, next-live, home and
             * away headers.
             */
            const val DEFAULT_HEADER_BG = "default_header_background_color"
            const val DEFAULT_HEADER_TEXT = "default_header_text_color"
            const val LIVE_HEADER_BG = "next_live_header_background_color"
            const val LIVE_HEADER_TEXT = "next_live_header_text_color"
            const val HOME_HEADER_BG = "label_home_background_color"
            const val HOME_HEADER_TEXT = "label_home_text_color"
            const val AWAY_HEADER_BG = "label_away_background_color"
            const val AWAY_HEADER_TEXT = "label_away_text_color"
            const val TICKETS_DEEPLINK = "on_tap_ticket_deeplink"
            const val ACTION_ICON = "action_icon_android"
            /**
             * Three separate fields that each take their own value.
             */
            const val GROUP_BY = "group_games_by"
            const val HIDE_PRE_SEASON = "hide_pre_season"
            const val FILTER_BY = "filter_games_by"
            const val TAB_BY = "tab_by"
            const val LABEL = "label"
            const val SECONDARY_LABEL = "secondary_label"
            const val LAST_GAME_TEXT = "last_game_text"
            const val LIVE_GAME_TEXT = "live_game_text"
            const val NEXT_GAME_TEXT = "next_up_text"
            const val LABEL_PAST = "post_game_label"
            const val KEY_GAME_HANDLING = "key_game_handling"
            const val SHOW_LOCATION_LABEL = "show_location_label"
            /**
             * The constant name HOUR_OFFSET maps to key_game_hour_offset.
             */
            const val HOUR_OFFSET = "key_game_hour_offset"
        }
        object LookupKeys {
            const val TEAM_SCHEDULE = "team_schedule"
            const val LEAGUE_SCHEDULE = "league_schedule"
        }
        /**
         * These are camelCase, not snake_case. They are map keys distinct from the Configurations
         * field names above, for example defaultBg against default_header_background_color.
         */
        object ColorMapKey {
            const val LIVE_BG_HOME = "nextLiveBgHome"
            const val LIVE_BG_AWAY = "nextLiveBgAway"
            const val LIVE_TEXT_HOME = "nextLiveTextHome"
            const val LIVE_TEXT_AWAY = "nextLiveTextAway"
            const val DEFAULT_BG = "defaultBg"
            const val DEFAULT_TEXT = "defaultText"
            const val HOME_BG =  "homeBg"
            const val HOME_TEXT = "homeText"
            const val AWAY_BG = "awayBg"
            const val AWAY_TEXT = "awayText"
        }
    }

    object SeatGeek {
        const val LOOKUP_KEY = "seatgeek_config"
        /**
         * SeatGeek uses different strings for its user-data key (seatgeek) and its configuration
         * lookup key (seatgeek_config).
         */
        const val USER_DATA_KEY = "seatgeek"
        const val NAME = "SeakGeek"
        const val DEEPLINK = "seatgeek_launcher"
        object Configurations {
            const val INSTANCE_NAME = "instance_name"
            const val REDIRECT_URI = "redirect_uri"
            const val CLIENT_ID = "client_id"
        }
    }

    object AXS {
        const val LOOKUP_KEY = "axs_config"
        const val USER_DATA_KEY = "axs"
        const val NAME = "AXS"
        const val DEEPLINK = "axs_launch"
        /**
         * ACTION is the parameter name, and the other constants are its candidate values. ACTION
         * has the same text as VenueNext.Actions.ACTION.
         */
        object Actions {
            const val ACTION = "action"
            const val SIGNIN = "signin"
            const val SIGNUP = "signup"
            const val MANAGE = "manage"
            const val BARCODE = "barcode"
            /**
             * ACCOUNT maps to accountinfo, with no underscore.
             */
            const val ACCOUNT = "accountinfo"
        }
        object Configurations {
            const val CLIENT_ID = "client_id"
            const val CLIENT_SECRET = "client_secret"
            /**
             * The constant name MARKET_ENABLED maps to mobile_id_market_place_enabled.
             */
            const val MARKET_ENABLED = "mobile_id_market_place_enabled"
            const val HELP_AND_SUPPORT_ENABLED = "help_and_support_enabled"
            const val OFFLINE_ID = "show_offline_mobile_id"
            const val DAY_OF_EVENT_PUSH = "day_of_event_push"
            const val BACKGROUND_GRADIENT_COLOR_BEGIN = "axs_background_gradient_color_begin"
            const val BACKGROUND_GRADIENT_COLOR_END = "axs_background_gradient_color_end"
        }
        object Logging {
            object Values {
                /**
                 * Copies NAME at compile time, so it holds the same string.
                 */
                const val SERVICE = NAME
            }
            object Params {
                /**
                 * Except for CONFIGS, these log parameter names are camelCase, unlike the
                 * snake_case configuration fields.
                 */
                const val CONFIGS = "configurations"
                const val OFFLINE = "isShowOfflineMobileId"
                const val MARKET = "isAXSMobileIdMarketPlaceEnabled"
                const val HELP = "isHelpAndSupportEnabled"
            }
        }
    }

    object FanCatch {
        /**
         * FanCatch has no lookup key, only a deeplink string and parameter names.
         */
        const val DEEPLINK = "fancatch"
        object Params {
            /**
             * Same text as SharedValues.Logging.Params.TOKEN, but differs from
             * Logging.Params.TOKEN below, which is fancatch_token.
             */
            const val TOKEN = "token"
        }
        object Logging {
            object Values {
                const val TAG = "Fancatch"
                const val UURL_TAG = "UURL"
                const val PROVIDER = "FanCatchProvider.kt"
                const val ROUTING_ACTIVITY = "FanCatchRoutingActivity.kt"
            }
            object Services {
                const val UURL = "UURL"
                const val Fancatch = "Fancatch"
            }
            object Params {
                /**
                 * A value with a space in it, not an identifier.
                 */
                const val UTM_NOT_FOUND = "not found"
                const val TOKEN = "fancatch_token"
                const val LINK = "fancatch_link"
            }
        }
    }

    object FanMaker {
        const val LOOKUP_KEY = "fanmaker_config"
        const val NAME = "FanMaker"
        const val DEEPLINK = "fanmaker_launch"
        object Configurations {
            const val KEY = "sdk_key"
            /**
             * background_color is also used by Storyteller.Configurations.BACKGROUND_COLOR, under
             * a different component.
             */
            const val COLOR = "background_color"
        }
    }

    object Firebase {
        object RemoteConfig {
            /**
             * A camelCase debug identifier, unlike the snake_case lookup keys.
             */
            const val DEBUG_LOOKUP_KEY = "remoteConfigInfo"
        }
        object Crashlytics {
            object CustomKeys {
                /**
                 * Custom key names are kept together in one object, separate from all
                 * configuration field names.
                 */
                const val RELEASE = "release_id"
                const val LAST_DEEPLINK = "last_deeplink"
                const val PERSONA = "current_persona"
            }
        }
        object Auth {
            const val LOOKUP_KEY = "firebase_init"
            const val DEBUG_LOOKUP_KEY = "firestoreInfo"
            object Configurations {
                /**
                 * The only field name for this lookup key.
                 */
                const val SEND_DATA = "send_user_data_to_oracle"
            }
        }
    }

    object Gigya {
        const val LOOKUP_KEY = "gigya_config"
        const val USER_DATA_KEY = "gigya"
        const val NAME = "Gigya"
        object LookupKeys {
            /**
             * LOADACCOUNT has no separator in its constant name, but its value is
             * gigya_load_account.
             */
            const val LOADACCOUNT = "gigya_load_account"
            const val LOGIN = "gigya_login"
            const val SIGNUP = "gigya_sign_up"
            const val ACCOUNT = "gigya_your_account"
            const val DELETE_ACCOUNT = "gigya_delete_account"
        }
        object Configurations {
            const val API_KEY = "api_key"
            const val URL = "url"
            const val API_DOMAIN = "api_domain"
            const val API_CNAME = "api_cname"
        }
    }

    object Adobe {
        /**
         * The explicit String type matches what Kotlin would infer, so it does not change the
         * constant.
         */
        const val DEEPLINK: String = "adobe_checker"
    }

    object OneTrust {
        const val LOOKUP_KEY = "onetrust_config"
        const val NAME = "OneTrust"
        object LookupKeys {
            const val ONETRUST_SETTINGS = "onetrust_preferences"
            /**
             * Shares the onetrust_ prefix with ONETRUST_SETTINGS, whose value is
             * onetrust_preferences rather than onetrust_settings.
             */
            const val ONETRUST_DEBUG = "onetrust_debug"
        }
    }

    object OTT {
        /**
         * The OTT object's lookup key, user-data key and display name all use strings other than
         * OTT.
         */
        const val LOOKUP_KEY = "cleeng_config"
        const val USER_DATA_KEY = "cleeng"
        const val NAME = "Cleeng SDK"
        object Values {
            /**
             * Under Values, not Configurations. The value language_code keeps its own spelling,
             * separate from the constant name.
             */
            const val LANGAUGE_CODE = "language_code"
        }
        object Preferences {
            const val UPDATE_TAGS_AT = "update_tags_at"
        }
        object Configurations {
            const val SUPPORT_DEEPLINK = "contact_support_deeplink"
            const val PRIMARY_BUTTON_TEXT = "primary_button_text"
            /**
             * The constant name RECEIPT_ADDITIONAL_PARAM maps to the longer
             * capi_send_reciept_additional_query_param, which must be matched letter for letter.
             */
            const val RECEIPT_ADDITIONAL_PARAM = "capi_send_reciept_additional_query_param"
        }
        object Logging {
            object Tags {
                const val CLEENG = "Cleeng"
            }
            object Params {
                /**
                 * Log parameter names, snake_case like the configuration keys.
                 */
                const val INSTALLATION_ID = "installation_id"
                const val SUBSCRIBER_ID = "subscriber_id"
            }
            object Services {

            }


        }
        object LookupKeys {
            const val SUBSCRIPTIONS = "cleeng_your_subscriptions"
            const val ACCOUNT = "cleeng_your_account"
            /**
             * Unlike its siblings, logout and disaster_recovery have no component prefix.
             */
            const val LOGOUT = "logout"
            const val LOGIN = "cleeng_login"
            const val SIGNUP = "cleeng_sign_up"
            const val RECOVERY = "disaster_recovery"
            /**
             * Same text as Pitch.LookupKeys.OTT_PITCH.
             */
            const val SUBSCRIBE_PITCH = "subscribe_pitch"
            const val PURCHASE_HANDSHAKE = "purchase_handshake"
            const val FORGOT_PASSWORD = "cleeng_reset_password"
            const val CHECK_ENTITLED = "check_contents_entitled"
            const val DEBUG = "cleeng-info"
        }
    }

    object Share {
        /**
         * MEDIA_SHARE and PhotoDetail.SHARE_HOST are different strings, media_share and
         * photo_share.
         */
        const val MEDIA_SHARE = "media_share"
        object Configurations {
            /**
             * Same string as Media.Audio.Configurations.SHARE_DEEPLINK.
             */
            const val DEEPLINK = "on_share_deeplink"
        }
        object PhotoDetail {
            const val SHARE_HOST = "photo_share"
            /**
             * The query string embeds SHARE_HOST's text as its host, but as a separate literal.
             * Curly-brace tokens such as {Photo.imageUrl} stay in the string as written, and the
             * same token fills both share_url and image_url.
             */
            const val SHARE_URL = "alliance-new-sandbox://photo_share?content_type=photo&analytics_title={Photo.analytics_title}&analytics_id={Photo.analytics_id}&share_url={Photo.imageUrl}&image_url={Photo.imageUrl}&click_tracking_name=Share"
        }
    }

    object Storyteller {
        const val LOOKUP_KEY = "story_teller_init"
        const val NAME = "StoryTeller"
        const val DEEPLINK = "storyteller_launch"
        object Configurations {
            /**
             * Only KEY and DOMAIN carry the story_teller_ prefix. The id and colour fields below
             * do not.
             */
            const val KEY = "story_teller_api_key"
            const val DOMAIN = "story_teller_associated_domain"
            /**
             * Differs from SharedConfigurations.STORYTELLER_CATEGORY, which is
             * story_teller_category_id.
             */
            const val CATEGORY_ID = "category_id"
            const val STORY_ID = "story_id"
            const val CLIP_ID = "clip_id"
            const val COLLECTION_ID = "collection_id"
            const val BACKGROUND_COLOR = "background_color"
            const val TEXT_COLOR = "text_color"
            const val CIRCLE_COLOR = "circle_color"
            const val SCREEN_KEY = "screen_key"
        }
        object Logging {
            object Values {
                const val SERVICE = "Storyteller"
            }
            object Params {
                const val ATTRIBUTES = "user_attributes"
            }
        }
        object LookupKeys {
            /**
             * The modal keys end in _modal and the embedded ones start with storyteller_embedded_
             * or storyteller_repeatable_.
             */
            const val EMBEDDED_STORY = "storyteller_repeatable_story"
            const val CATEGORY = "storyteller_category_modal"
            const val STORY = "storyteller_single_story_modal"
            const val COLLECTION = "storyteller_clip_collection_modal"
            const val CLIP = "storyteller_single_clip_modal"
            const val EMBEDDED_CLIPS = "storyteller_embedded_clips"
            const val EMBEDDED_SCREEN = "storyteller_embedded_screen"
        }
        object Views {
            /**
             * A view identifier, kept apart from the LookupKeys strings.
             */
            const val ROW = "storyteller_row"
        }
    }

    object Rover {
        const val LOOKUP_KEY = "rover_init"
        const val NAME = "Rover SDK"
        const val DEEPLINK = "rover_inbox"
        /**
         * Rover carries several separate deeplink and screen names. For example, DEEPLINK is
         * rover_inbox while ROVER_DEEPLINK is rover_deeplink_launcher.
         */
        const val ROVER_DEEPLINK = "rover_deeplink_launcher"
        const val ROVER_MODAL_DEEPLINK = "rover_modal"
        const val JUDO_DEEPLINK = "rover_clips"
        const val JUDO_SCREEN = "judo_repeatable_screen"
        const val ROVER_DEBUG = "rover-judo-debug"
        /**
         * Same text as Logging.Tracking.PARTNER_TAG and Privacy.SDKKeys.ROVER, written as three
         * separate literals.
         */
        const val USER_DATA_KEY = "rover"
        object Configurations {
            /**
             * The field name is deep_link, unlike the deeplink spelling of DEEPLINK above.
             */
            const val DEEPLINK = "deep_link"
            const val URL = "url"
        }
        object Tracking {
            /**
             * A hyphenated section label, next to the plain field names experience and screen.
             */
            const val SITE_SECTION = "judo-rover"
            const val EXPERIENCE = "experience"
            const val SCREEN = "screen"
        }
        object Logging {
            object Tracking {
                const val PARTNER_TAG = "rover"
            }
            object Services {
                const val JUDO = "Judo"
                const val ROVER_ATTRIBUTES = "Rover User Attributes"
                const val ROVER_ANALYTICS = "Rover_Analytics"
            }
            object Values {
                /**
                 * A fixed label without a file extension, unlike the .kt values in HiveMind and
                 * Privacy logging.
                 */
                const val FILE_USER_ATTRIBUTES = "RoverUserAttributesProvider"
            }
        }
    }

    object SFMC {
        const val LOOKUP_KEY = "sales_force_marketing_cloud"
        const val NAME = "Sales Force Marketing Cloud"
        /**
         * SFMC's DEBUG uses an underscore, sfmc_info, unlike the hyphenated debug names elsewhere.
         */
        const val DEEPLINK = "sfmc_inbox"
        const val DEBUG = "sfmc_info"
        object Tracking {
            const val PARTNER_TAG = "sfmc"
            const val INBOX = "Inbox"
        }
        object Logging {
            object Services {
                const val SFMC = "SFMC"
                const val SFMC_ANALYTICS = "SFMC_Analytics"
                /**
                 * Service labels that share the SFMC_ prefix, each a separate string.
                 */
                const val SFMC_PUSH_NOTIFICATION = "SFMC_Push_Notification"
                const val SFMC_IN_APP_MESSAGE = "SFMC_In_App_Message"
                const val SFMC_NOTIFICATION = "SFMC_Notification"
            }
            object Values {
                const val FILE_ANALYTICS = "SFMCAnalyticsProvider"
            }
        }
    }

    object Roster {
        object Sort {
            /**
             * Sort field names. The constant JERSEY maps to jersey_number.
             */
            const val LAST_NAME = "last_name"
            const val FIRST_NAME = "first_name"
            const val NAME = "name"
            const val JERSEY = "jersey_number"
            const val POSITION = "position"
        }
        object Configurations {
            /**
             * The values are group_by_keys (plural) and sort_by_key (singular).
             */
            const val GROUP_BY = "group_by_keys"
            const val SORT_BY = "sort_by_key"
        }
    }

    object Settings {
        const val LOOKUP_KEY = "settings"
        const val DEBUG_LOOKUP_KEY = "debug"
        const val SDK_INFO_LOOKUP_KEY = "sdkInfo"
        const val USER_MAP_LOOKUP_KEY = "userDataMapsDebug"
        /**
         * Uses a hyphen, advanced-settings, like the other debug keys HIVEMIND_DEBUG and
         * LOGGING_DEBUG.
         */
        const val ADVANCED_LOOKUP_KEY = "advanced-settings"
        const val HIVEMIND_DEBUG = "hivemind-debug"
        const val LOGGING_DEBUG = "logging-debug"
        const val DEBUG_TOOLS = "debug_tools"
        /**
         * A single-underscore string, the shortest identifier in Settings.
         */
        const val DEBUG_INFO = "_"
        object Preferences {
            /**
             * Development mode and advanced development mode are separate stored flags.
             */
            const val DEVELOPMENT_MODE = "preference_development_mode"
            const val ADVANCED_DEVELOPMENT_MODE = "preference_advanced_development_mode"
            const val NOTIFICATIONS_ENABLED = "preference_notifications_enabled"
            const val LOGGING_ENABLED = "preference_logging_enabled"
        }
        object Configurations {
            const val TOP_NAV_SUB_HEADER_TEXT = "top_nav_sub_header_text"
            const val BOTTOM_NAV_SUB_HEADER_TEXT = "bottom_nav_sub_header_text"
            /**
             * The constant name NOTIFICATION_CHANNEL_GROUPS maps to
             * user_notification_channel_groups.
             */
            const val NOTIFICATION_CHANNEL_GROUPS = "user_notification_channel_groups"
        }
        object Values {
            const val BASIC_PASSWORD = "BASIC_PASSWORD_PLACEHOLDER"
            const val ADVANCED_PASSWORD = "ADVANCED_PASSWORD_PLACEHOLDER"
            /**
             * A preference-style string placed under Values, not under Preferences.
             */
            const val NOTIFICATION_FILTER = "preference_notification_channel"
        }
    }

    object SharedConfigurations {
        /**
         * Field names that recur across components, so they are grouped here instead of under any
         * one of them.
         */
        const val STORYTELLER_CATEGORY = "story_teller_category_id"
        const val ADOBE_TRACK_JSON = "adobe_tracking_json_v2"
        const val PARTNER_TAG = "partner_tag"
        const val OUTBOUND_USER_PROPERTIES_MAPPING = "outbound_user_properties_mapping"
        const val OUTBOUND_ANALYTICS_MAPPING = "outbound_analytics_mapping"
        /**
         * The inbound and outbound mappings are separate fields, and outbound has distinct
         * user-property and analytics mappings.
         */
        const val INBOUND_ANALYTICS_MAPPING = "inbound_analytics_mapping"
    }

    object SimpleScreen {
        const val LOOKUP_KEY = "simple_screen"
        object Configurations {
            /**
             * The constant name HEADER maps to hero_image.
             */
            const val HEADER = "hero_image"
            const val HEADING = "heading"
            const val SUBHEADING = "sub_heading"
            const val MESSAGE = "message"
            /**
             * Three numbered buttons, each with a label field and a link field. The numbers are
             * spelled out in the values, for example button_two_link.
             */
            const val B1_LABEL = "button_one_label"
            const val B1_LINK = "button_one_link"
            const val B2_LABEL = "button_two_label"
            const val B2_LINK = "button_two_link"
            const val B3_LABEL = "button_three_label"
            const val B3_LINK = "button_three_link"
            /**
             * Ends in 1, unlike the other values.
             */
            const val ANALYTICS_LABEL = "analytics_label1"
        }
    }

    object SharedValues {
        const val EMPTY = ""
        object Logging {
            object Params {
                /**
                 * Log parameter names shared by all components.
                 */
                const val TOKEN = "token"
                const val LINK = "link"
                const val NAME = "name"
                const val EVENT_PARAMETERS = "event_parameters"
                const val PARAMS = "params"
                const val RESPONSE = "response"
                const val ERROR = "error"
                const val ENDPOINT_URL = "endpoint_url"
                const val ROUTE = "deeplink_route"
            }
            object Values {
                const val ANALYTICS = "Analytics"
                const val INIT = "Init"
                /**
                 * Lifecycle labels stored as plain strings such as onCreate, so they do not follow
                 * any method rename.
                 */
                const val CREATE = "onCreate"
                const val PAUSE = "onPause"
                const val RESUME = "onResume"
                const val OPEN = "App Open"
                const val USER_ATTRIBUTES = "User_Attributes"
                const val PUSH_NOTIFICATION = "Push_Notification"
                const val NOTIFICATION = "Notification"
                const val IN_APP_MESSAGE = "In_App_Message"
            }
        }
    }

    object ReactNative {
        const val LOOKUP_KEY = "simple_rn"
        object PersonalizationFunctionNames {
            /**
             * The evaluator names are camelCase strings, so they must match exactly the names they
             * are looked up against.
             */
            const val MENU = "evaluateMenuPersonalizations"
            const val COMPONENT = "evaluateComponentPersonalizations"
            const val RULE_TAGS = "evaluateRuleTags"
        }
        object Logging {
            object Services {
                const val PERSONALIZATION = "Personalization"
            }
            object Files {
                /**
                 * Fixed labels, independent of any actual class name.
                 */
                const val PROVIDER = "RNProvider"
                const val PERSONALIZATION_MODULE = "RNPersonalizationModule"
            }
        }
    }

    object Privacy {
        object ConsentStatus {
            /**
             * Int rather than Boolean, so that never asked (-1) stays distinct from revoked (0). A
             * test such as status == CONSENTED is true only for 1, while status != REVOKED would
             * also pass -1.
             */
            const val CONSENTED = 1
            const val REVOKED = 0
            const val NOT_COLLECTED = -1
        }
        object Logging {
            object Values {
                /**
                 * Fixed file-name labels. Unlike the Rover and SFMC file labels, they keep the .kt
                 * extension.
                 */
                const val PRIVACY_FILE = "AlliancePrivacyUtil.kt"
                const val ONETRUST_FILE = "OneTrustProvider.kt"
                const val CONSENT_UPDATED = "Consent Updated"
                const val ONETRUST_SERVICE = "OneTrust"
            }
            object Params {
                const val GUID = "guid"
                const val SDK_KEY = "sdk_key"
            }
        }
        object SDKKeys {
            /**
             * Lowercase identifiers. Several equal strings declared elsewhere, such as igi in
             * IGotIt.ANALYTICS_IDENTIFIER and rover in Rover.USER_DATA_KEY, but as independent
             * literals.
             */
            const val FIREBASE_AUTH = "firebase_auth"
            const val FIREBASE_ANALYTICS = "firebase_analytics"
            const val ADOBE = "adobe"
            const val GOOGLE_ADS = "google_ads"
            const val FANMAKER = "fanmaker"
            const val STORYTELLER = "storyteller"
            const val LAVA = "lava"
            const val ROVER = "rover"
            const val XENIAL = "xenial"
            const val FIRESTORE = "firestore"
            const val VENUENEXT = "venuenext"
            const val CUE = "cue"
            const val ZAPPAR = "zappar"
            const val FANREACH_TARGETING = "fanreach_targeting"
            const val IGI = "igi"
        }
        object Categories {
            const val STRICTLY_NECESSARY = "C0001"
            const val PERFORMANCE = "C0002"
            const val FUNCTIONAL = "C0003"
            const val TARGETING = "C0004"
            const val SOCIAL = "C0005"
        }
    }

    object VenueNext {
        const val LOOKUP_KEY = "venue_next_config"
        const val NAME = "VenueNext SDK"
        const val DEEPLINK_SCREEN = "venue_next_screen"
        /**
         * VenueNext has two deeplink strings, venue_next_screen and the short vn.
         */
        const val DEEPLINK_VN = "vn"
        object Actions {
            /**
             * Parameter name, with the constants below as its values. SCAN maps to scanandpay and
             * QR maps to qrcode.
             */
            const val ACTION = "action"
            const val DRINKS = "drinks"
            const val EXPERIENCE = "experience"
            const val FNB = "fnb"
            const val MERCHANDISE = "merchandise"
            const val ORDERS = "orders"
            const val QR = "qrcode"
            const val SCAN = "scanandpay"
            const val WALLET = "wallet"
        }
        object BundleParams {
            const val VN_HOST = "vn_use_new_routing"
        }
        object Configurations {
            /**
             * KEY and ENCODED_KEY are separate fields, initialize_key and encoded_key.
             */
            const val KEY = "initialize_key"
            const val ENCODED_KEY = "encoded_key"
            const val ORGANIZATION = "organization_key"
            const val LOGIN_PROVIDER = "login_provider"
            /**
             * The field name screen is also Rover.Tracking.SCREEN, under a different object.
             */
            const val SCREEN = "screen"
        }
    }

    object Xenial {
        const val LOOKUP_KEY = "xenial_config"
        const val NAME = "Xenial"
        const val DEEPLINK = "xenial_feature"
        object Configurations {
            /**
             * Every Xenial field carries a xenial_ prefix, unlike most components' field names.
             */
            const val API_URL = "xenial_api_url"
            const val AUTH_URL = "xenial_auth_url"
            const val BASE_URL = "xenial_base_url"
            const val CLIENT_ID = "xenial_client_id"
            const val CLIENT_SECRET = "xenial_client_secret"
            const val GRANT_TYPE = "xenial_grant_type"
        }
    }

    object Review {
        /**
         * Review has a lookup key only.
         */
        const val LOOKUP_KEY = "review"
    }

    object StyleConfig {
        const val LOOKUP_KEY = "style_config"
        object Configurations {
            /**
             * The three button colours end in _default, and TOP_BAR_ICON does not.
             */
            const val BUTTON_TEXT_COLOR = "button_text_color_default"
            const val BUTTON_BORDER_COLOR = "button_border_color_default"
            const val BUTTON_BACKGROUND_COLOR = "button_background_color_default"
            const val TOP_BAR_ICON = "top_bar_icon"
        }
    }

    object Content {
        object Configurations {
            /**
             * Content holds only field names, both shared with other objects: max_rows with Media
             * and on_tap_deeplink with Person.
             */
            const val MAX_ROWS = "max_rows"
            const val DEEPLINK = "on_tap_deeplink"
        }
    }

    object Zappar {
        const val LOOKUP_KEY = "zappar_init"
        const val NAME = "Zappar"
        const val DEEPLINK = "zappar_launch"

        object LookupKeys {
            /**
             * The experience lookup key and the EXPERIENCE_ID field are different strings.
             */
            const val EXPERIENCE = "zappar_experience"
        }
        object Configurations {
            const val EXPERIENCE_ID = "experience_id"
        }
        object Tracking {
            /**
             * The explicit String type is what Kotlin would infer, so it does not change the
             * value.
             */
            const val PARTNER_TAG: String = "zappar"
        }
        object Logging {
            object Services {
                const val ZAPPAR_ANALYTICS = "Zappar_Analytics"
            }
            object Values {
                const val ANALYTICS_JSON = "json"
                const val ANALYTICS_LISTENER = "Analytics_Listener"
                /**
                 * A fixed file-name label with its .kt extension, next to the plain json and
                 * Analytics_Listener labels.
                 */
                const val ANALYTICS_FILE: String = "ZapparAnalyticsBroadcastReceiver.kt"
            }
        }
    }
}
