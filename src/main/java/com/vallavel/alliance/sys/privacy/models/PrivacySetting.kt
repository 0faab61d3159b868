package com.vallavel.alliance.sys.privacy.models

/** Consent values for a privacy GUID (one SDK or purpose), as a consent manager reports them. */
object PrivacySetting {
    /** The user has not chosen yet. */
    const val NOT_SET = -1
    const val DECLINE = 0
    const val ACCEPT = 1
}
