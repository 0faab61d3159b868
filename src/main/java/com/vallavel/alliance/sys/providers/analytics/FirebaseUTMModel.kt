package com.vallavel.alliance.sys.providers.analytics

/** The campaign (UTM) fields of a link, in the order links name them. */
data class FirebaseUTMModel(
    val firebaseUtmSource: String?,
    val firebaseUtmCampaign: String?,
    val firebaseUtmMedium: String?,
    val firebaseUtmContent: String?,
    val firebaseUtmTerm: String?,
)
