package com.vallavel.alliance.data.constants

/**
 * Provides various constants, keys, values, etc. related to the management of data within this application.
 */
object DataConstants {

    /**
     * Provides constant values related to remote data parameters.
     */
    object Parameters {
        /**
         * Provides a header key and value that represents current published data time in [String] format.
         */
        const val PUBLISHED_AT_HEADER = "x-amz-meta-published-at"
    }

    /**
     * Provides various constants, keys, values, etc. related to logging data managed within this application.
     */
    object Logging {
        /**
         * Provides a centralized object store for complex data management logging. Values in this class are
         * oriented toward tracking [ADMIN_DATA_PROVIDER] and [AdminDataLogger.log] values.
         */
        object Values {

            /**
             * Provides logging context values oriented toward complex user data management within the application like
             * ['AdminDataProvider'].
             */
            object ContextTags {
                /**
                 * Actively flags complex log entries collected during application data loads.
                 */
                const val ADMIN_DATA_LOAD = "Admin Data"

                /**
                 * Actively flags complex log entries collected during application data updates.
                 */
                const val ADMIN_DATA_UPDATE = "Admin Data Update Check"
            }

            /**
             * Provides a centralized store for complex event logging against application data.
             *
             * @see [com.vallavel.alliance.data.admin.AdminDataProvider]
             */
            object Events {

                /**
                 * The current event was associated with locally stored data being found.
                 */
                const val CACHE_HIT = "Cache Hit"

                /**
                 * The associate event was associated with some type of locally stored data not existing.
                 */
                const val CACHE_MISS = "Cache Miss"

                /**
                 * Signals a purge of locally stored data.
                 */
                const val CACHE_PURGE = "Cache Purge"

                /**
                 * Logs the clearing of the cache based on entries that match the provided publish date.
                 */
                const val CLEAR_CACHE_FOR_DATE = "Clearing Cache For Date"

                /**
                 * Logs checks made for data configuration updates. These are made for when the cached admin data is off compared to the
                 * remote data configuration.
                 */
                const val CONFIG_UPDATE_CHECK = "Config Update Check"

                /**
                 * Signals an application data load action event has started.
                 */
                const val LOAD_STARTED = "Load Started"

                /**
                 * Signals the failure for a network load operation.
                 */
                const val NETWORK_LOAD_FAILURE = "Network Load Failure"

                /**
                 * Signals that a determined networkLoad operation has started.
                 */
                const val NETWORK_LOAD_STARTED = "Network Load Started"

                /**
                 * Signals that a determined networkLoad operation was successful.
                 */
                const val NETWORK_LOAD_SUCCESS = "Network Load Success"

                /**
                 * Signals a persona load event.
                 */
                const val PERSONA_LOAD = "Persona Load"

                /**
                 * Signals that the current `publish_date` value has been compared against the `publish_date` from remote app data
                 * and a `publish_date` has been found that doesn't match.
                 */
                const val PUBLISH_MISMATCH = "Published At Epoch Mismatch"

                /**
                 * Signals a release load event.
                 */
                const val RELEASE_LOAD = "Release Load"

                /**
                 * Signals loading **latest release_lookup_key** and **first persona** scoped to the application release.
                 */
                const val RELEASE_PERSONA_LOAD = "Loading Release And Initial Persona"
            }

            /**
             * Provides various [String] parameter values oriented toward logging complex data. These are oriented
             * toward all types of application data from release(s), persona(s), content.
             */
            object MapExtras {

                /**
                 * References the **api_persona_lookup_key** key that's associated with an API call.
                 */
                const val PERSONA_LOOKUP_KEY = "api_persona_lookup_key"

                /**
                 * References the **api_published_at** key that's associated with an API call or operation.
                 */
                const val PUBLISHED_AT = "api_published_at"

                /**
                 * References the endpoint URL associated with an API call.
                 */
                const val ENDPOINT = "endpoint"

                /**
                 * References the current published date.
                 */
                const val PUBLISH_DATE = "Publish Date"

                /**
                 * References the published date sent in a response header.
                 */
                const val HEADER_PUBLISH_DATE = "Header Publish Date"
            }

            /**
             * Provides application related file to [Files] used for complex data flow logging.
             *
             * @see [ADMIN_DATA_PROVIDER]
             */
            object Files {

                /**
                 * References [AdminDataProvider] file location from multiple locations within the app.
                 */
                const val ADMIN_DATA_PROVIDER = "AdminDataProvider"

                /**
                 * References [AdminCacheResolver] file location from multiple locations within the app.
                 */
                const val CACHE_RESOLVER = "AdminCacheResolver"

                /**
                 * References [DataLifecycleObserver] file location from multiple locations within the app.
                 */
                const val DATA_LIFECYCLE_OBSERVER = "DataLifecycleObserver"

                /**
                 * References [AppPersonaProvider] file location from multiple locations within the app.
                 */
                const val PERSONA_PROVIDER = "AppPersonaProvider"
            }

            /**
             * Provides various [String] parameter values oriented toward
             * logging `services` responsible for complex data operations (i.e., like [ADMIN_CACHE]).
             */
            object Services {
                /**
                 * References the admin cache resolver from multiple locations within the app.
                 */
                const val ADMIN_CACHE = "Admin Cache Resolver"

                /**
                 * References [com.vallavel.alliance.data.admin.AdminDataProvider] from multiple locations within the app.
                 */
                const val ADMIN_DATA = "Admin Data Provider"

                /**
                 * Indicates the complex data action is taking place within the context of a service called `Background Data Updater`.
                 */
                const val BACKGROUND_DATA_UPDATER = "Background Data Updater"

                /**
                * References the app persona provider from multiple locations within the app.
                */
                const val PERSONA_PROVIDER = "AppPersonaProvider"
            }
        }
    }
}
