package com.vallavel.alliance.sys.privacy.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.privacy.interfaces.PrivacySettingObserver
import com.vallavel.alliance.sys.privacy.models.PrivacySetting
import com.vallavel.alliance.sys.user.helpers.AppPropertiesHelper
import timber.log.Timber

/**
 * Consent per privacy GUID (e.g. "rover", "google_ads", "fanreach_targeting"), standing in for the
 * OneTrust consent SDK: settings are stored on the device, observers registered for a GUID get the
 * stored setting and then every change. With OneTrust included, a GUID starts NOT_SET and the
 * privacy notice asks the user once; without it, every GUID counts as accepted.
 */
object AlliancePrivacyUtil {

    private const val PREFS_NAME = "alliance_privacy"
    private const val NOTICE_SHOWN_KEY = "privacy_notice_shown"

    private val observers = mutableMapOf<String, MutableList<PrivacySettingObserver>>()

    private val prefs: SharedPreferences by lazy {
        CoreModule.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private var oneTrustStarted = false

    private val consentRequired: Boolean
        get() = CoreModule.env.includes.oneTrust

    /** Publishes the stored settings into the user's app properties. */
    fun init(context: Context) {
        Timber.v("AlliancePrivacyUtil init for ${context.packageName}, consent required: $consentRequired")
        publishPrivacyState()
    }

    /**
     * Marks the consent manager as started (OneTrust included) and tells every observer its
     * current setting again.
     */
    fun startConsentManager(storageLocation: String, domainIdentifier: String) {
        Timber.v("AlliancePrivacyUtil consent manager started ($storageLocation, $domainIdentifier)")
        oneTrustStarted = true
        synchronized(observers) { observers.toMap() }.forEach { (guid, list) ->
            val setting = getPrivacySetting(guid)
            list.forEach { it.onInitialPrivacySetting(setting) }
        }
    }

    fun getPrivacySetting(guid: String): Int =
        prefs.getInt(guid, if (consentRequired) PrivacySetting.NOT_SET else PrivacySetting.ACCEPT)

    fun registerObserverForPrivacyGUIDUpdates(guid: String, observer: PrivacySettingObserver) {
        synchronized(observers) { observers.getOrPut(guid) { mutableListOf() }.add(observer) }
        observer.onInitialPrivacySetting(getPrivacySetting(guid))
    }

    /** Stores the setting for the GUID and tells its observers. */
    fun updatePrivacySetting(guid: String, setting: Int) {
        prefs.edit().putInt(guid, setting).apply()
        synchronized(observers) { observers[guid]?.toList() }?.forEach { it.onPrivacySettingChanged(setting) }
        publishPrivacyState()
    }

    /** The same setting for every known GUID, as the notice's accept-all and decline-all give. */
    fun updateAllPrivacySettings(setting: Int) {
        knownGuids().forEach { updatePrivacySetting(it, setting) }
    }

    /**
     * The US privacy string (version 1, notice given, opted out of sale, LSPA): null until the
     * user has answered the notice, when consent is required.
     */
    val uSPrivacyString: String?
        get() {
            if (consentRequired && !prefs.getBoolean(NOTICE_SHOWN_KEY, false)) return null
            val optedOut = knownGuids().any { getPrivacySetting(it) == PrivacySetting.DECLINE }
            return "1" + (if (consentRequired) "Y" else "N") + (if (optedOut) "Y" else "N") + "N"
        }

    fun getPrivacyString(): String = uSPrivacyString ?: ""

    /**
     * Asks for consent once, when consent is required and the user has not answered yet: accept
     * all or decline all.
     */
    fun showPrivacyNoticeIfRequired(activity: Activity) {
        if (!consentRequired || !oneTrustStarted || prefs.getBoolean(NOTICE_SHOWN_KEY, false) || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle("Your Privacy")
            .setMessage("We use your data to personalize content, ads and notifications. You can accept or decline this use.")
            .setCancelable(false)
            .setPositiveButton("Accept All") { dialog, _ ->
                answerNotice(PrivacySetting.ACCEPT)
                dialog.dismiss()
            }
            .setNegativeButton("Decline All") { dialog, _ ->
                answerNotice(PrivacySetting.DECLINE)
                dialog.dismiss()
            }
            .show()
    }

    private fun answerNotice(setting: Int) {
        prefs.edit().putBoolean(NOTICE_SHOWN_KEY, true).apply()
        updateAllPrivacySettings(setting)
    }

    private fun knownGuids(): Set<String> =
        synchronized(observers) { observers.keys.toSet() } +
            prefs.all.keys.filter { it != NOTICE_SHOWN_KEY }

    private fun publishPrivacyState() {
        AppPropertiesHelper.updatePrivacyState(knownGuids().associateWith { getPrivacySetting(it).toLong() })
    }
}
