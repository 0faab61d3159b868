/*
 * Bundles two update flags and a last-updated string, each defaulting to false or empty.
 */
package com.vallavel.alliance.data.models.extras

data class ConfigurationUpdateData(val shouldUpdateConfig: Boolean = false,
                                   val lastUpdatedString: String = "",
                                   val shouldForceAppUpdate: Boolean = false)
