package com.vallavel.alliance.sys.hivemind

/** The app user HiveMind computes tags for. */
data class AppUser(
    val appId: Int,
    val ticketingId: String?,
    val advertisingId: String?,
    val pushId: String?,
    val installationId: String?,
    val fcmToken: String?,
    val attributes: AppUserAttributes,
)

/** The tags HiveMind returned for the app user. */
data class HiveMindTagsResponse(
    val success: Boolean = false,
    val tags: List<String>? = null,
)

/** The device location sent to the in-venue check; both null when it is unknown. */
data class InVenueRequest(
    val latitude: Double?,
    val longitude: Double?,
)

/** The in-venue answer: the user properties (in_venue, city, state, country) to store. */
data class InVenueResponse(
    val userProperties: UserProperties?,
)
