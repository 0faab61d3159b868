/*
 * Holds the single current user for the process, loaded from storage, and answers lookups by
 * reading nested keys from two maps: the remote one (firebaseUserData) and the local one
 * (localUserData). Setting the remote map applies the logging verbosity it carries, posts its user
 * properties, rebuilds the merged and flattened views and then posts the user to observers.
 * Setting the local map persists the user through save(), which also rebuilds those views.
 * interpolate and search resolve keys against the remote map first and use the local map second.
 */
package com.vallavel.alliance.sys.user

import androidx.lifecycle.MutableLiveData
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.data.admin.PersonalizationTag
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.deepMerge
import com.vallavel.alliance.sys.extensions.flatten
import com.vallavel.alliance.sys.extensions.getAsAnyMap
import com.vallavel.alliance.sys.extensions.getAsBoolean
import com.vallavel.alliance.sys.extensions.getAsList
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.extensions.interpolate
import com.vallavel.alliance.sys.extensions.search
import com.vallavel.alliance.sys.hivemind.AppUser
import com.vallavel.alliance.sys.hivemind.AppUserAttributes
import com.vallavel.alliance.sys.logging.LoggingVerbosity
import com.vallavel.alliance.sys.providers.FRConnectivityManager
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.helpers.UserHelper
import com.vallavel.alliance.sys.user.models.ProviderData
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.DeviceUtil
import com.vallavel.alliance.sys.util.LocationUtils
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.firebase.auth.FirebaseUser
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.Locale

object UserProvider {

    private const val CURRENT_USER_MODEL_VERSION = 3

    /**
     * Loaded lazily, but observableUser below reads it while the object initializes, so the first
     * touch of UserProvider runs User.load with CoreModule.appContext, which must already be set
     * by then.
     */
    val user: User by lazy { createUser() }
    val observableUser = MutableLiveData(user)

    /**
     * Both "user" and "User" keys point to the same merged map instance, so a template can use
     * either casing.
     */
    var mergedUserData: MutableMap<String, Any> = mutableMapOf()
    /**
     * Filled only through putAll, so entries are added or overwritten but never removed; a key
     * dropped from both source maps keeps its last flattened value here.
     */
    var flattenedUserData: MutableMap<String, Any> = mutableMapOf()
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, starting with the empty
     * string.
     */
    var fullName: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * These tags come last in the list built by getTags.
     */
    var rulesTags: List<PersonalizationTag> = emptyList()
    val firebaseUserPropertiesLiveData = MutableLiveData<Map<String, Any>>()

    //region User Data values
    val firstName get() = localUserData.getAsMap(ResourceProvider.getString(R.string.AUTH_PROVIDER))
        .getAsString(UserKey.Shared.FIRST_NAME.string)

    /**
     * Reads the local map under the section named by the AUTH_PROVIDER string resource, as
     * firstName and email do.
     */
    val lastName get() = localUserData.getAsMap(ResourceProvider.getString(R.string.AUTH_PROVIDER))
        .getAsString(UserKey.Shared.LAST_NAME.string)

    fun getDeviceId(): String? = user.deviceId

    fun getUserId() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)
        .getAsString(UserKey.UserProperties.USER_ID.string)

    fun getEcid() = firebaseUserData.getAsMap(UserKey.Base.ADOBE.string)
        .getAsString(UserKey.Adobe.ECID.string)

    fun getAdobeSiteName(): String? = user.adobeSiteName

    fun getAdobeRsid(): String? = user.adobeRsid

    fun getAppBuildName(): String? = user.appBuildName

    fun getTicketingId() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)
        .getAsString(UserKey.UserProperties.TICKETING_ID.string)

    fun getLeagueId() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)
        .getAsString(UserKey.UserProperties.LEAGUE_ID.string)

    /**
     * Tries three sections in a fixed order and returns the first token found: the AUTH_PROVIDER
     * section, then TICKETMASTER, then SEATGEEK. If only the SEATGEEK section holds a token, both
     * earlier lookups give null and that token is returned.
     */
    fun getUserToken(): String? = firebaseUserData.getAsMap(
        ResourceProvider.getString(R.string.AUTH_PROVIDER)
    ).getAsString(UserKey.Shared.TOKEN.string)
        ?: firebaseUserData.getAsMap(
            UserKey.Base.TICKETMASTER.string
        ).getAsString(UserKey.Shared.TOKEN.string)
        ?: firebaseUserData.getAsMap(
            UserKey.Base.SEATGEEK.string
        ).getAsString(UserKey.Shared.TOKEN.string)

    fun getPushId() = firebaseUserData.getAsString(UserKey.Base.PUSH_ID.string)

    fun getFcmToken(): String? = firebaseUserData.getAsString(UserKey.Base.FCM_TOKEN.string)

    fun getInstallationId() =
        firebaseUserData.getAsString(UserKey.Base.INSTALLATION_ID.string)

    fun getFirebaseId(): String? = firebaseUserData.getAsString(UserKey.Base.FIREBASE_ID.string)

    fun getAnalyticsId() = firebaseUserData.getAsString(UserKey.Base.ANALYTICS_ID.string)

    fun getLastTermsAccepted() =
        firebaseUserData.getAsString(UserKey.Base.LAST_TERMS_ACCEPTED.string)

    fun getSubscriberId(): String? =
        firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)
            .getAsString(UserKey.UserProperties.SUBSCRIBER_ID.string)

    fun getSubscriberPlanCodes(): String? =
        firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)
            .getAsString(UserKey.UserProperties.SUBSCRIBER_CODES.string)

    fun getAllianceCleengToken(): String? =
        firebaseUserData.getAsMap(UserKey.Base.CLEENG.string)
            .getAsString(UserKey.Cleeng.TOKEN.string)

    fun getAdId() = firebaseUserData.getAsString(UserKey.Base.ADVERTISING_ID.string)

    val email get() = localUserData.getAsMap(ResourceProvider.getString(R.string.AUTH_PROVIDER))
        .getAsString(UserKey.Shared.EMAIL.string)

    val favoriteTeam get() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)
        .getAsString(UserKey.Shared.FAVORITE_TEAM.string)

    /**
     * Concatenates in this order: hivemind tags, remote-config tags, access tags, then rule tags.
     */
    fun getTags() = listOf(
        getHivemindTags(),
        getFirebaseTags(),
        getAccessTags(),
        rulesTags.map { it.tag }).flatten()

    fun getHivemindTags() =
        firebaseUserData.getAsMap(UserKey.Base.APP.string)
            .getAsList(UserKey.App.HIVEMIND_TAGS.string)

    fun getFirebaseTags() =
        firebaseUserData.getAsMap(UserKey.Base.APP.string)
            .getAsList(UserKey.App.REMOTECONFIG_TAGS.string)

    fun getAccessTags() =
        firebaseUserData.getAsMap(UserKey.Base.APP.string)
            .getAsList(UserKey.Shared.ACCESS_TAGS.string)

    val importedSegmentsTags get() =
        firebaseUserData.getAsMap(UserKey.Base.APP.string)
            .getAsList(UserKey.App.IMPORTED_SEGMENTS_TAGS.string)

    fun isInVenue() = firebaseUserData.getAsMap(UserKey.Base.USER_PROPERTIES.string)
        .getAsBoolean(UserKey.UserProperties.IN_VENUE.string)

    fun getAudiences(): List<String> =
        firebaseUserData.getAsMap(UserKey.Base.APP.string)
            .getAsList(UserKey.App.AUDIENCES.string)

    fun getPushTopics(): List<String> =
        firebaseUserData.getAsMap(UserKey.Base.APP.string)
            .getAsList(UserKey.App.PUSH_TOPICS.string)

    fun getPrivacyState() =
        firebaseUserData.getAsMap(UserKey.Base.APP.string)
            .getAsMap(UserKey.App.PRIVACY_STATE.string)

    /**
     * Unlike getAudiences, this reads the local map, not the remote one.
     */
    fun getUrlSafeAudiences() = localUserData.getAsMap(UserKey.Base.APP.string)
        .getAsString(UserKey.App.URL_AUDIENCES.string)

    var firebaseUserData: MutableMap<String, Any?>
        get() = user.firebaseUserData
        set(value) {
            user.firebaseUserData = value
            // When the APP section has no verbosity entry, ERROR's level is passed as the default.
            DebugUtil.updateLoggingVerbosityIfNeededFromFirestore(
                value.getAsMap(UserKey.Base.APP.string)
                .getAsString(UserKey.App.LOGGING_VERBOSITY.string, LoggingVerbosity.ERROR.level)
            )
            // postValue delivers asynchronously on the main thread, so this setter can run off the
            // main thread.
            firebaseUserPropertiesLiveData.postValue(value.getAsMap(UserKey.Base.USER_PROPERTIES.string))
            // Notification comes after the data, verbosity and merged maps are applied, so
            // observers see the new state.
            mergeLocalAndRemoteUserData()
            notifyUserUpdated()
        }

    var localUserData: MutableMap<String, Any?>
        get() = user.localUserData
        set(value) {
            // save() is called with its default dispatchUpdate = false, so observers of
            // observableUser are not notified by this setter.
            user.localUserData = value
            save()
        }

    var isLoggedIn: Boolean
        get() = user.isLoggedIn
        set(value) {
            // Unlike localUserData, this setter does not call save() or notify observers.
            user.isLoggedIn = value
        }

    val providerDataMap: Map<String, ProviderData>
        get() = user.userData

    fun getProviderDataForKey(key: String): ProviderData? {
        // Returns null when no provider data is stored under the key.
        return user.userData[key]
    }
    //endregion

    fun interpolate(pattern: String): String? {
        // An optional "User." prefix is stripped before the key is looked up
        var key: String? = pattern
        // The prefix test ignores case, so "user.email" and "User.email" both resolve to "email".
        // A pattern without the prefix is used as the key unchanged.
        if (pattern.startsWith("User.", ignoreCase = true))
            // With limit = 2 only the first dot splits, so "User.app.os" gives the key "app.os".
            key = pattern.split(".", limit = 2).run {
                if (size == 2) last() else null
            }
        // An empty key, as from "User." or an empty pattern, is not looked up, and the method
        // returns null.
        if (key.isNullOrEmpty()) key = null
        if (key != null) {
            // The remote map wins; the local map is consulted only when the remote lookup gives
            // null.
            val data = firebaseUserData.interpolate(key) ?: localUserData.interpolate(key)
            if (data != null)
                return data
        }
        return null
    }

    /**
     * The local result is merged in only when the remote search returns non-null. If the remote
     * search returns null, the result is an empty map even when the local map has matches.
     */
    fun search(searchString: String): Map<String, Any> {
        val userData = firebaseUserData.search(searchString)
        return userData?.let {
            deepMerge(it, localUserData.search(searchString).getAsAnyMap())
        } ?: run {  emptyMap() }
    }

    /**
     * Called after every remote-data change and every save(), so mergedUserData and
     * flattenedUserData follow both maps. Which side wins on a conflicting key is decided by
     * deepMerge's argument order.
     */
    fun mergeLocalAndRemoteUserData() {
        val mergedData = deepMerge(firebaseUserData, localUserData).toMutableMap()
        mergedUserData["user"] = mergedData
        mergedUserData["User"] = mergedData
        // Flattened keys are prefixed with "user".
        flattenedUserData.putAll(mergedData.flatten("user"))
    }

    fun notificationsEnabled() = NotificationUtil.getNotificationsStatus()

    fun locationEnabled() = LocationUtils.checkLocationPermission()

    /**
     * The check is case-sensitive, unlike the prefix test in interpolate, so "user.email" returns
     * false here.
     */
    fun isUserObjectInterpolatable(key:String?): Boolean {
        return key?.startsWith("User.") == true
    }

    /**
     * True only when locationSize is 2 and the key exactly matches an entry of
     * USER_OBJECT_SPECIAL_PARAMS. For example, "language" gives true, while "Language" or any key
     * with locationSize 3 gives false.
     */
    fun shouldReflectBaseUserObject(key:String?, locationSize:Int = 2): Boolean {
        return locationSize == 2 && !key.isNullOrEmpty() && USER_OBJECT_SPECIAL_PARAMS.contains(key)
    }

    fun updateUserModelIfRequired()  {
        UserHelper.migrateUserToNewUserModelVersion(CURRENT_USER_MODEL_VERSION)
    }

    /**
     * Builds the snapshot from the live permission checks and the current remote map at call time.
     */
    fun createAppUser(): AppUser {
        val appUserAttrs = AppUserAttributes(
            loggedIn = isLoggedIn,
            notificationsOn = notificationsEnabled(),
            locationOn = locationEnabled(),
            inVenue = isInVenue()
        )

        return AppUser(
            appId = try { ResourceProvider.getString(R.string.ALLIANCE_APP_ID).toInt() }  catch(e: NumberFormatException ) { 0 },
            ticketingId = getTicketingId(),
            advertisingId = getAdId(),
            pushId = getPushId(),
            installationId = getInstallationId(),
            fcmToken = getFcmToken(),
            attributes = appUserAttrs
        )
    }

    /**
     * The ID fields are copied from whatever the current remote map holds, so they are null when
     * that map lacks them. Location, terms and login fields start empty or false, and verbosity
     * starts at ERROR.
     */
    fun createInitialFireStoreUser(fbUser:FirebaseUser): MutableMap<String, Any?> {
        return mutableMapOf(
            Pair(UserKey.Base.FIREBASE_ID.string, fbUser.uid),
            Pair(UserKey.Base.INSTALLATION_ID.string, getInstallationId()),
            Pair(UserKey.Base.PUSH_ID.string, getPushId()),
            Pair(UserKey.Base.FCM_TOKEN.string, getFcmToken()),
            Pair(UserKey.Base.ADVERTISING_ID.string, getAdId()),
            Pair(UserKey.Base.ANALYTICS_ID.string, getAnalyticsId()),
            Pair(UserKey.Base.SUBSCRIBER_ID.string, getSubscriberId()),
            Pair(UserKey.Base.TICKETING_ID.string, getTicketingId()),
            Pair(UserKey.Base.LEAGUE_ID.string, getLeagueId()),
            Pair(UserKey.Base.LAST_TERMS_ACCEPTED.string,null),
            Pair(UserKey.Base.APP.string, mutableMapOf(
                Pair(UserKey.App.LOCATION_COUNTRY.string, null),
                Pair(UserKey.App.LOCATION_STATE.string, null),
                Pair(UserKey.App.LOCATION_CITY.string, null),
                Pair(UserKey.App.OS.string, "android"),
                Pair(UserKey.App.NOTIFICATIONS_ON.string,  notificationsEnabled()),
                Pair(UserKey.App.LOCATION_ON.string,  locationEnabled()),
                Pair(UserKey.App.LOCALE.string,  Locale.getDefault().toString()),
                Pair(UserKey.App.VERSION.string, ResourceProvider.getString(R.string.ALLIANCE_PRODUCT_VERSION_NUMBER)),
                Pair(UserKey.App.BUILD_NAME.string, PackageUtils.getAppBuildName()),
                Pair(UserKey.App.LANGUAGE.string, LanguageProvider.getCurrentLanguage()),
                Pair(UserKey.App.CONNECTION_TYPE.string, FRConnectivityManager.get().getCurrentNetworkString()),
                Pair(UserKey.App.LAST_CONFIG_UPDATE.string, AdminDataProvider.mCurrentPublishedAt),
                Pair(UserKey.App.CARRIER_NAME.string, DeviceUtil.getCurrentCellNetwork()),
                Pair(UserKey.App.LOGGING_VERBOSITY.string,LoggingVerbosity.ERROR.level))),
            Pair(UserKey.Base.USER_PROPERTIES.string, mutableMapOf(
                Pair(UserKey.UserProperties.LOGGED_INTO.string,""),
                Pair(UserKey.UserProperties.LOGGED_IN.string,false),
                Pair(UserKey.UserProperties.SUBSCRIBED.string,false)
            ))
        )
    }

    /**
     * Persists the whole user object, not only the local map, then rebuilds the merged views.
     * Observers are notified only when dispatchUpdate is true.
     */
    fun save(dispatchUpdate: Boolean = false) {
        Timber.v("save() user=$user")
        User.save(user, CoreModule.appContext)
        mergeLocalAndRemoteUserData()
        if(dispatchUpdate)
            notifyUserUpdated()
    }

    /**
     * Posts the same User instance each time; LiveData still dispatches it to observers.
     */
    fun notifyUserUpdated() {
        observableUser.postValue(user)
    }

    private fun createUser(): User {
        return User.load(CoreModule.appContext)
    }

    /**
     * Exact-case key names matched by shouldReflectBaseUserObject.
     */
    private val USER_OBJECT_SPECIAL_PARAMS = setOf(
        "language",
        "releaseId",
        "release_id",
        "connectionType",
        "privacyString",
        "carrierName",
        "lastUpdatedAt"
    )

    private val BLANK_DATA = ""

}
