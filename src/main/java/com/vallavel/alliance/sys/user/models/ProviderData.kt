package com.vallavel.alliance.sys.user.models

/**
 * Data one provider keeps for the user, stored in User.userData under the provider's key and
 * saved with the user as JSON.
 */
data class ProviderData(
    val data: MutableMap<String, Any?> = mutableMapOf()
)
