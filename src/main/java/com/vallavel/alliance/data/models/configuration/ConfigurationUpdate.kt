/*
 * Carries the result of a configuration update check, with defaults for optional fields.
 */
package com.vallavel.alliance.data.models.configuration

data class ConfigurationUpdate(
    val statusCode: Int? = null,
    val lastUpdated: String?,
    val lastUpdatedEpoch: Long = 0L,
    val shouldForceUpdate: Boolean = false
)
