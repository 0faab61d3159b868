package com.vallavel.alliance.data.constants

/**
 * Provides various constants, keys, values, etc. related to the complex management of data a user can load in this
 * application.
 *
 * @see [com.vallavel.alliance.data.admin.AdminDataProvider].
 */
enum class AdminManifest(val value: String) {
    /**
     * Each constant carries its lowercase key string in value.
     */
    RULES("rules"),
    SCHEDULES("schedules")
}
