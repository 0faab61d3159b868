/*
 * Defines the string keys used to read and write the user data maps and to build dotted update
 * paths for them. Base holds the top-level keys, and its entries from APP onward name the nested
 * maps whose inner keys sit in the enums below. Each section's getUpdateKey prefixes an inner key
 * with that section's Base name, so Adobe.getUpdateKey("ecid") gives "adobe.ecid". The helpers put
 * these paths into update maps so that only the changed nested fields are sent. Only some enums
 * override toString, so callers read the key through .string.
 */
package com.vallavel.alliance.sys.user.constants

object UserKey {
    /**
     * Entries above APP are plain top-level fields. APP and the entries after it are keys whose
     * values are nested maps, and each one serves as a prefix in one of the getUpdateKey functions
     * below.
     */
    enum class Base(val string: String) {
        INSTALLATION_ID("installation_id"),
        PUSH_ID("push_id"),
        FCM_TOKEN("fcm_token"),
        ANALYTICS_ID("analytics_app_instance_id"),
        FIREBASE_ID("firebase_user_id"),
        ADVERTISING_ID("advertising_id"),
        TICKETING_ID("ticketing_id"),
        LEAGUE_ID("league_id"),
        SUBSCRIBER_ID("subscriber_id"),
        DEVICE_ID("device_id"),
        LAST_TERMS_ACCEPTED("last_terms_accepted"),
        LAST_TERMS_ACCEPTED_TIMESTAMP("last_terms_accepted_at"),

        APP("app"),
        USER_PROPERTIES("user_properties"),
        CUSTOM("custom"),

        TICKETMASTER("ticketmaster"),
        SEATGEEK("seatgeek"),
        GIGYA("gigya"),
        AXS("axs"),
        ADOBE("adobe"),
        CLEENG("cleeng"),
        SFMC("sfmc")
        ;
        /**
         * Returns the stored key instead of the constant name, so "$key" or key.toString() gives
         * "installation_id" rather than "INSTALLATION_ID".
         */
        override fun toString(): String {
            return string
        }
    }

    enum class App(val string: String) {
        OS("os"),
        LOCALE("device_locale"),
        VERSION("version"),
        LAST_CONFIG_UPDATE("last_config_update"),
        LOCATION_COUNTRY("location_country"),
        LOCATION_STATE("location_state"),
        LOCATION_CITY("location_city"),
        LAST_OPENED("last_opened"),
        LOCATION_ON("location_on"),
        NOTIFICATIONS_ON("notification_on"),
        LOGGING_VERBOSITY("logging_verbosity"),
        REMOTECONFIG_TAGS("remoteconfig_audience_tags"),
        HIVEMIND_TAGS("hivemind_tags"),
        RULE_TAGS("rule_tags"),
        IMPORTED_SEGMENTS_TAGS("imported_segments_tags"),
        CONNECTION_TYPE("connection_type"),
        LANGUAGE("language"),
        BUILD_NAME("build_name"),
        CARRIER_NAME("carrier_name"),
        AUDIENCES("audiences"),
        URL_AUDIENCES("url_safe_audiences"),
        PUSH_TOPICS("push_topics"),
        PRIVACY_STATE("privacy_state");

        override fun toString(): String {
            return string
        }

        companion object {
            /**
             * Takes any raw string and does not check that it is an App key. For example,
             * getUpdateKey(LAST_OPENED.string) returns "app.last_opened". A key that already
             * contains a dot adds further segments to the path.
             */
            fun getUpdateKey(key: String): String {
                return "${Base.APP.string}.$key"
            }
        }
    }

    // Special keys shared by automated providers (ex TicketMaster)
    enum class Shared(val string: String) {
        /**
         * These keys have no getUpdateKey of their own. They are prefixed by a provider's function
         * instead, for example Axs.getUpdateKey(LOGGED_IN.string) gives "axs.logged_in".
         */
        LOGGED_IN("logged_in"),
        ACCESS_TAGS("access_tags"),
        TOKEN("token"),
        TOKEN_TIME("token_retrieved_at"),
        FIRST_NAME("first_name"),
        LAST_NAME("last_name"),
        FAVORITE_TEAM("favorite_team"),
        DISPLAY_NAME("display_name"),
        EMAIL("email"),
        ATTRIBUTES("attributes")
        ;

        override fun toString(): String {
            return string
        }
    }

    /**
     * Ticketmaster, SeatGeek, Gigya, Axs, Adobe and Sfmc do not override toString, so string
     * interpolation of their entries yields the constant name. Use .string to get the key.
     */
    enum class Ticketmaster(val string: String) {
        TICKETING_ID("ticketing_id")
        ;
        companion object{
            fun getUpdateKey(key: String): String {
                return "${Base.TICKETMASTER.string}.$key"
            }
        }
    }

    enum class SeatGeek(val string: String) {
        CRM_ID("crm_id")
        ;
        companion object{
            fun getUpdateKey(key: String): String {
                return "${Base.SEATGEEK.string}.$key"
            }
        }
    }

    enum class Gigya(val string: String) {
        UID("uid"),
        TRIAL_STATUS("trial_status"),
        AUTH_STATUS("auth_status"),
        HASHED_EMAIL("hashed_email")
        ;
        companion object{
            fun getUpdateKey(key: String): String {
                return "${Base.GIGYA.string}.$key"
            }
        }
    }

    enum class Axs(val string: String) {
        ID("id"),
        FLASH_MEMBER_ID("flash_member_id"),
        FLASH_MOBILE_ID("flash_mobile_id")
        ;
        companion object{
            fun getUpdateKey(key: String): String {
                return "${Base.AXS.string}.$key"
            }
        }
    }

    enum class Adobe(val string: String) {
        ECID("ecid"),
        RSID("rsid"),
        SITE_NAME("site_name");

        companion object{
            fun getUpdateKey(key: String): String {
                return "${Base.ADOBE.string}.$key"
            }
        }
    }

    /**
     * TOKEN is stored as "alliance_cleeng_token", not as the "token" that Shared.TOKEN uses.
     * Lookups must use this entry's string.
     */
    enum class Cleeng(val string: String) {
        SUBSCRIBER_ID("subscriber_id"),
        EXTERNAL_ID("external_id"),
        CURRENCY("currency"),
        COUNTRY("country"),
        LOCALE("locale"),
        TOKEN("alliance_cleeng_token");

        companion object{
            fun getUpdateKey(key: String): String {
                return "${Base.CLEENG.string}.$key"
            }
        }

        override fun toString(): String {
            return string
        }
    }

    /**
     * Several of these keys repeat top-level Base keys such as "ticketing_id". Here they live
     * inside the "user_properties" map, and AXSHelper writes both copies.
     */
    enum class UserProperties(val string: String) {
        USER_ID("user_id"),
        TICKETING_ID("ticketing_id"),
        LEAGUE_ID("league_id"),
        SUBSCRIBER_ID("subscriber_id"),
        IN_VENUE("in_venue"),
        LOGGED_IN("logged_in"),
        LOGGED_INTO("logged_into"),
        SUBSCRIBER_CODES("subscriber_plans"),
        SUBSCRIBED("subscribed")
        ;
        override fun toString(): String {
            return string
        }

        companion object{
            fun getUpdateKey(key: String): String {
                return "${Base.USER_PROPERTIES.string}.$key"
            }
        }
    }

    /**
     * There is neither a getUpdateKey nor a toString override here, so dotted paths for this
     * section have to be built by hand from Base.SFMC.
     */
    enum class Sfmc(val string: String) {
        CONTACT_KEY("contact_key"),
        DEVICE_ID("device_id"),
        TAGS("tags")
        ;
    }

}
