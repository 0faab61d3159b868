/*
 * User holds a device's session state and per-provider data, and persists it in the private
 * SharedPreferences file "alliance_user" through the companion's load and save. load reads the
 * stored primitives and two serialized strings, turns those strings back into maps with UserHelper
 * and builds a User. It then copies values from app-wide providers into localUserData. save writes
 * the same five keys back, so those copied values are stored with the rest of localUserData and
 * replaced on the next load. firebaseUserData is never written by save, so a loaded User always
 * starts with it empty until other code fills it.
 */
package com.vallavel.alliance.sys.user

import android.content.Context

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsList
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.serializeToStringMap
import com.vallavel.alliance.sys.privacy.util.AlliancePrivacyUtil
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.helpers.UserHelper
import com.vallavel.alliance.sys.user.models.ProviderData
import com.vallavel.alliance.sys.util.GeneralUtils
import com.vallavel.alliance.sys.util.android.PackageUtils

data class User(
    var deviceId: String? = null,
    var isLoggedIn: Boolean = false,
    var userModelVersion: Int = 0,
    var userData: MutableMap<String, ProviderData> = mutableMapOf(),
    var localUserData: MutableMap<String, Any?> = mutableMapOf(),
    var firebaseUserData: MutableMap<String, Any?> = mutableMapOf()
) {

    object UserData {
        const val USER_TOKEN = "userToken"
        const val CLEENG_TOKEN = "allianceCleengToken"
        const val SUBSCRIBER_ID = "subscriberId"
        const val TICKETING_ID = "ticketingId"
        const val SUBSCRIBER_PLANCODES = "subscriberPlanCodes"
        const val EMAIL = "email"
        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
    }

    /**
     * Snake-case names used as keys. The companion uses DEVICE_ID, IS_LOGGED_IN, LOCAL_DATA,
     * USER_MODEL_VERSION and PROVIDER_DATA as SharedPreferences keys.
     */
    object UserParams {
        const val DEVICE_ID = "device_id"
        const val ANALYTICS_ID = "analytics_id"
        const val USER_MODEL_VERSION = "user_model_version"
        const val IS_LOGGED_IN = "is_logged_in"
        const val INSTALLATION_ID = "installation_id"
        const val USER_ID = "user_id"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val EMAIL = "email"
        const val SUBSCRIBER_ID = "subscriber_id"
        const val TICKETING_ID = "ticketing_id"
        const val SUBSCRIBER_PLAN_CODES = "subscriber_plan_codes"
        const val ACCESS_TAGS = "accessTags"
        const val PROVIDER_DATA = "provider_data"
        const val LOCAL_DATA = "local_data"
        const val CLEENG_TOKEN = "alliance_cleeng_token"
    }

    /**
     * Each lazy value is resolved once per User instance, on first access; load forces them all.
     */
    val releaseId: String by lazy { ResourceProvider.getStringNotNull("ADOBE_RELEASE_ID") }

    /**
     * Read again from AdminDataProvider on every access, unlike the lazy values, so the copy taken
     * by load can fall behind the live value.
     */
    val lastUpdatedAt: String
        get() = AdminDataProvider.mCurrentPublishedAt.toString()

    /**
     * Reads two levels deep: first the map stored under the app base key in firebaseUserData, then
     * the access-tag list inside that map.
     */
    fun getAccessTags(): List<String> {
        val base: MutableMap<String, Any> = firebaseUserData.getAsMap(UserKey.Base.APP.string)
        return base.getAsList(UserKey.Shared.ACCESS_TAGS.string)
    }


    val language: String get()=LanguageProvider.getCurrentLanguage()


    val privacyString: String get() = AlliancePrivacyUtil.getPrivacyString()

    val adobeSiteName: String by lazy { ResourceProvider.getStringNotNull("ADOBE_TEAM_CODE") }

    val adobeRsid: String by lazy{ ResourceProvider.getStringNotNull("ADOBE_RSID") }

    /**
     * Joins the deck name, a space, an empty string and the package version text, so a deck name
     * "Deck" with version text "V" gives "Deck V".
     */
    val appBuildName: String by lazy { ResourceProvider.getString(R.string.ALLIANCE_APP_DECK_NAME)+" "+ ""+ PackageUtils.getVersionInformation(CoreModule.appContext) }

    fun getTags(): List<String> = UserProvider.getTags()


    companion object {

        @JvmStatic
        fun load(context: Context): User {
            val p = context.getSharedPreferences(
                "alliance_user",
                Context.MODE_PRIVATE
            )
            val isLoggedIn = p.getBoolean(
                UserParams.IS_LOGGED_IN,
                false
            )
            val providerDataString: String? = p.getString(
                UserParams.PROVIDER_DATA,
                null
            )
            val localDataString: String? =
                p.getString(UserParams.LOCAL_DATA, null)
            val userModelVersion = p.getInt(
                UserParams.USER_MODEL_VERSION,
                0
            )
            // The stored id wins, but getDeviceUUID() is still called on every load because Kotlin
            // evaluates the default argument before the lookup.
            val deviceId: String? = p.getString(
                UserParams.DEVICE_ID,
                GeneralUtils.getDeviceUUID()
            )
            val providerData = UserHelper.deserializeProviderDataFromString(providerDataString)
            val localData: MutableMap<String, Any?> = UserHelper.deserializeFromString(localDataString)
            // firebaseUserData is not passed, so it takes the empty default map.
            val user = User(
                deviceId,
                isLoggedIn,
                userModelVersion,
                providerData,
                localData
            )
            // These writes replace any entries with the same names that came from the stored local
            // data, so derived values are refreshed on each load.
            user.localUserData["language"] = user.language
            user.localUserData["releaseId"] = user.releaseId
            user.localUserData["privacyString"] = user.privacyString
            user.localUserData["lastUpdatedAt"] = user.lastUpdatedAt
            user.localUserData["appBuildName"] = user.appBuildName
            user.localUserData["adobeSiteName"] = user.adobeSiteName
            user.localUserData["adobeRsid"] = user.adobeRsid
            return user
        }

        @JvmStatic
        fun save(user: User, context: Context = CoreModule.appContext) {
            val p = context.getSharedPreferences(
                "alliance_user",
                Context.MODE_PRIVATE
            )
            // apply() commits to memory at once and writes to disk in the background. Passing a
            // null deviceId to putString removes that key, so the next load falls back to a new
            // getDeviceUUID() value.
            p.edit()
                .putString(UserParams.DEVICE_ID, user.deviceId)
                .putBoolean(UserParams.IS_LOGGED_IN, user.isLoggedIn)
                .putString(UserParams.LOCAL_DATA, user.localUserData.serializeToStringMap())
                .putInt(UserParams.USER_MODEL_VERSION, user.userModelVersion)
                .putString(
                    UserParams.PROVIDER_DATA,
                    UserHelper.serializeToString(user.userData)
                )
                .apply()
        }
    }
}
