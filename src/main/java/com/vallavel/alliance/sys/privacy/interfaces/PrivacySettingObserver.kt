package com.vallavel.alliance.sys.privacy.interfaces

/**
 * Told the consent setting (a PrivacySetting value) of the privacy GUID it is registered for: the
 * stored one on registration, then each change.
 */
fun interface PrivacySettingObserver {
    fun onPrivacySettingChanged(status: Int)

    /** The SDK's own view of its consent, for debug output. */
    fun getCurrentSDKPrivacyStatus(): String = ""

    fun onInitialPrivacySetting(status: Int) = onPrivacySettingChanged(status)
}
