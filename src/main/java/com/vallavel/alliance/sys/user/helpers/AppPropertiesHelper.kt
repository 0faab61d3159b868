/*
 * Keeps the "app" section of the signed-in user's Firebase data in step with the device and app
 * state. Each method reads that section from UserProvider.firebaseUserData and compares the fresh
 * value with the stored one. When a value differs, the method writes it back into the in-memory
 * map. It then dispatches UpdateFirestoreUserDataWithFieldPaths on the main thread, keyed by
 * UserKey.App.getUpdateKey paths. Unchanged fields are left out of the action, so a call with
 * nothing new sends nothing, except updateLastOpened. updateFirebaseTags also writes to
 * UserProvider.localUserData and calls UserProvider.save().
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.admin.AdminDataProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsList
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.getAsMutableList
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsNullableBoolean
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.hivemind.util.HiveMindHelper
import com.vallavel.alliance.sys.logging.LoggingVerbosity
import com.vallavel.alliance.sys.providers.FRConnectivityManager
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.util.DeviceUtil
import com.vallavel.alliance.sys.util.android.PackageUtils

import java.util.Date
import java.util.Locale

/**
 * Holds no state of its own; every method reads and writes the maps owned by UserProvider, so
 * callers see the result through UserProvider.
 */
object AppPropertiesHelper {

    // App-level per-user properties
    fun updateStaticAppProperties() {
        Handler(Looper.getMainLooper())

        // BUILD EXPECTED PROPERTIES
        val appMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        // Collects only the fields that differ, keyed by update path; its emptiness at the end
        // decides whether anything is stored or sent.
        val updateMap = mutableMapOf<String, Any>()

        //Updated content
        val expectedVersionNumber = ResourceProvider.getString(R.string.ALLIANCE_PRODUCT_VERSION_NUMBER)
        // Booleans are read back with getAsNullableBoolean, so a missing stored value (null)
        // differs from false. On a first run, a stored null against false still counts as a change
        // and writes false.
        val expectedNotificationsOn = UserProvider.notificationsEnabled()
        val expectedLocationOn = UserProvider.locationEnabled()
        val expectedLocale = Locale.getDefault().toString()
        val expectedTags = UserProvider.getAccessTags()
        val expectedPublish = AdminDataProvider.mCurrentPublishedAt
        val expectedNetworkConnection = FRConnectivityManager.get().getCurrentNetworkString()
        val expectedLang = LanguageProvider.getCurrentLanguage()
        val expectedBuild = PackageUtils.getAppBuildName()
        val expectedCarrier = DeviceUtil.getCurrentCellNetwork()

        // COMPARE VALUES
        if (expectedVersionNumber != appMap.getAsString(UserKey.App.VERSION.string)) {
            appMap[UserKey.App.VERSION.string] = expectedVersionNumber
            updateMap[UserKey.App.getUpdateKey(UserKey.App.VERSION.string)] = expectedVersionNumber
        }

        if (expectedNotificationsOn != appMap.getAsNullableBoolean(UserKey.App.NOTIFICATIONS_ON.string)) {
            appMap[UserKey.App.NOTIFICATIONS_ON.string] = expectedNotificationsOn
            updateMap[UserKey.App.getUpdateKey(UserKey.App.NOTIFICATIONS_ON.string)] = expectedNotificationsOn
        }

        if (expectedLocationOn != appMap.getAsNullableBoolean(UserKey.App.LOCATION_ON.string)) {
            appMap[UserKey.App.LOCATION_ON.string] = expectedLocationOn
            updateMap[UserKey.App.getUpdateKey(UserKey.App.LOCATION_ON.string)] = expectedLocationOn
        }

        // The OS value is a constant, so after the first write this branch only fires if the
        // stored value was removed or changed elsewhere.
        if ("android" != appMap.getAsString(UserKey.App.OS.string)) {
            appMap[UserKey.App.OS.string] = "android"
            updateMap[UserKey.App.getUpdateKey(UserKey.App.OS.string)] = "android"
        }

        if (expectedLocale != appMap.getAsString(UserKey.App.LOCALE.string)) {
            appMap[UserKey.App.LOCALE.string] = expectedLocale
            updateMap[UserKey.App.getUpdateKey(UserKey.App.LOCALE.string)] = expectedLocale
        }

        if (expectedNetworkConnection != appMap.getAsString(UserKey.App.CONNECTION_TYPE.string)) {
            appMap[UserKey.App.CONNECTION_TYPE.string] = expectedNetworkConnection
            updateMap[UserKey.App.getUpdateKey(UserKey.App.CONNECTION_TYPE.string)] = expectedNetworkConnection
        }

        if (expectedLang != appMap.getAsString(UserKey.App.LANGUAGE.string)) {
            appMap[UserKey.App.LANGUAGE.string] = expectedLang
            updateMap[UserKey.App.getUpdateKey(UserKey.App.LANGUAGE.string)] = expectedLang
        }

        if (expectedBuild != appMap.getAsString(UserKey.App.BUILD_NAME.string)) {
            appMap[UserKey.App.BUILD_NAME.string] = expectedBuild
            updateMap[UserKey.App.getUpdateKey(UserKey.App.BUILD_NAME.string)] = expectedBuild
        }

        if (expectedCarrier != appMap.getAsString(UserKey.App.CARRIER_NAME.string)) {
            appMap[UserKey.App.CARRIER_NAME.string] = expectedCarrier
            updateMap[UserKey.App.getUpdateKey(UserKey.App.CARRIER_NAME.string)] = expectedCarrier
        }

        // The publish value is compared as a string, so a missing stored value counts as different
        // whenever the current value is non-null.
        if (expectedPublish != appMap.getAsString(UserKey.App.LAST_CONFIG_UPDATE.string)) {
            appMap[UserKey.App.LAST_CONFIG_UPDATE.string] = expectedPublish
            updateMap[UserKey.App.getUpdateKey(UserKey.App.LAST_CONFIG_UPDATE.string)] = expectedPublish
        }

        // List equality here is element by element and order-sensitive. A stored ["a","b"] against
        // a fresh ["b","a"] is treated as a change and rewritten.
        if (expectedTags != appMap.getAsList<String>(UserKey.Shared.ACCESS_TAGS.string)) {
            appMap[UserKey.Shared.ACCESS_TAGS.string] = expectedTags
            // The key name comes from UserKey.Shared, but the path is built with the App helper,
            // so the tags land under the app section like the other fields.
            updateMap[UserKey.App.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] = expectedTags
        }

        // Only store and dispatch when something changed
        if (updateMap.isNotEmpty()) {
            // The map is put back before dispatching, so the stored app map holds the new values
            // whether getAsMutableMap handed out the stored instance or not.
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, appMap)
            // All changed fields travel in one action, so a single update carries every difference
            // found in this pass.
            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }
    }

    /**
     * Has no comparison: every call dispatches the current time, and the in-memory app map is not
     * touched.
     */
    fun updateLastOpened() {
        Handler(Looper.getMainLooper())
        val updateMap = mutableMapOf<String, Any>()
        updateMap[UserKey.App.getUpdateKey(UserKey.App.LAST_OPENED.string)] = Date()
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
    }

    fun updateLastConfigUpdate(newUpdate: String) {
        Handler(Looper.getMainLooper())
        val appMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)

        // A missing stored value is read as "", so calling with "" on a user without this field
        // dispatches nothing.
        val lastConfigUpdate = appMap.getAsString(UserKey.App.LAST_CONFIG_UPDATE.string, "")
        // Only the update path is dispatched here; the in-memory app map keeps its old value for
        // this key.
        if (newUpdate != lastConfigUpdate) {
            val updateMap = mutableMapOf<String, Any>()
            updateMap[UserKey.App.getUpdateKey(UserKey.App.LAST_CONFIG_UPDATE.string)] = newUpdate
            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }
    }

    fun updateSubscribedNotificationChannels(channels: List<String>) {
        Handler(Looper.getMainLooper())
        val appMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        val notificationTopics = appMap.getAsMutableList<String>(UserKey.App.PUSH_TOPICS.string)

        // Compares the stored topics with the new channels element by element and in order. A
        // reordered channel list therefore counts as a change.
        if (!notificationTopics.equals(channels)) {
            appMap[UserKey.App.PUSH_TOPICS.string] = channels
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, appMap)
            val updateMap = mutableMapOf<String, Any>().apply {
                put(UserKey.App.getUpdateKey(UserKey.App.PUSH_TOPICS.string), channels)
            }

            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }
    }

    fun updatePrivacyState(catMap: Map<String, Long>) {
        Handler(Looper.getMainLooper())
        val appMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        // When the oneTrust include is on, an empty category map is ignored and the stored state
        // stays. Without it, an empty map can replace the stored one.
        if (CoreModule.env.includes.oneTrust) {
            if (catMap.isEmpty()) {
                return
            }
        }

        // Map equality ignores entry order, so the sorting below never affects whether an update
        // happens. Only keys and values matter.
        if (appMap.getAsMap<String, Long>(UserKey.App.PRIVACY_STATE.string) != catMap) {
            // Stored and sent in key order, so {"b":1,"a":0} is written as {"a":0,"b":1}.
            appMap[UserKey.App.PRIVACY_STATE.string] = catMap.toSortedMap()
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, appMap)
            val updateMap = mutableMapOf<String, Any>().apply {
                put(UserKey.App.getUpdateKey(UserKey.App.PRIVACY_STATE.string), catMap.toSortedMap())
            }

            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }
    }

    fun updateDebugVerbosity(verbosity: LoggingVerbosity) {
        Handler(Looper.getMainLooper())
        val appMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)

        // The stored value is compared with the level string, so any other level, or a missing
        // value, triggers a write.
        if (appMap.getAsString(UserKey.App.LOGGING_VERBOSITY.string) != verbosity.level) {
            appMap[UserKey.App.LOGGING_VERBOSITY.string] = verbosity.level
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, appMap)
            val updateMap = mutableMapOf<String, Any>().apply {
                put(UserKey.App.getUpdateKey(UserKey.App.LOGGING_VERBOSITY.string), verbosity.level)
            }

            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }
    }

    fun updateHiveMindTags(tags: List<String>) {
        Handler(Looper.getMainLooper())

        val appMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)

        // A stored list that is missing, or that differs in content or order from tags, causes
        // tags to replace it.
        if (!appMap.getAsList<String>(UserKey.App.HIVEMIND_TAGS.string).equals(tags)) {
            appMap[UserKey.App.HIVEMIND_TAGS.string] = tags
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, appMap)
            val updateMap = mutableMapOf<String, Any>().apply {
                put(UserKey.App.getUpdateKey(UserKey.App.HIVEMIND_TAGS.string), tags)
            }
            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }
    }

    fun updateRuleTags(ruleTags: List<String>) {
        Handler(Looper.getMainLooper())
        val appMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)

        // Drops any null entries, so the list that is compared, stored and sent holds only
        // strings.
        val safeList = ruleTags.mapNotNull { it }

        if (appMap.getAsList<String>(UserKey.App.RULE_TAGS.string) != safeList) {
            appMap[UserKey.App.RULE_TAGS.string] = safeList
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, appMap)
            val updateMap = mutableMapOf<String, Any>().apply {
                put(UserKey.App.getUpdateKey(UserKey.App.RULE_TAGS.string), safeList)
            }
            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }
    }

    /**
     * Only the raw tags are compared. The audience values are rebuilt from them when the tags
     * change, and never checked on their own.
     */
    fun updateFirebaseTags(firebaseTags: List<String>) {
        Handler(Looper.getMainLooper())
        val appMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        val localAppMap = UserProvider.localUserData.getAsMutableMap(UserKey.Base.APP.string)

        val safeList = firebaseTags.mapNotNull { it }

        // Update the state if Firebase tags changed
        if (appMap.getAsList<String>(UserKey.App.REMOTECONFIG_TAGS.string) != safeList) {
            // Humanizes the filtered list, so the audiences stay derived from exactly the tags
            // that are stored.
            val humanizedAudiencesList = HiveMindHelper.humanizeListOfFBTagsToList(safeList)

            // Save the tags to both local and firebase
            appMap[UserKey.App.REMOTECONFIG_TAGS.string] = safeList
            appMap[UserKey.App.AUDIENCES.string] = humanizedAudiencesList
            // The string form goes only to local user data; it is not part of the update sent
            // below.
            localAppMap[UserKey.App.URL_AUDIENCES.string] = HiveMindHelper.humanizeListOfFBTagsToString(safeList, true)

            // The local map is put back before UserProvider.save() so the saved data includes the
            // new audience string.
            UserProvider.localUserData.put(UserKey.Base.APP.string, localAppMap)

            // Commit the user data locally
            UserProvider.save()

            // update firebase data
            UserProvider.firebaseUserData.put(UserKey.Base.APP.string, appMap)

            // Sends both the raw tags and the audiences list in one action, keeping the two fields
            // consistent in the stored document.
            val updateMap = mutableMapOf<String, Any>().apply {
                put(UserKey.App.getUpdateKey(UserKey.App.REMOTECONFIG_TAGS.string), safeList)
                put(UserKey.App.getUpdateKey(UserKey.App.AUDIENCES.string), humanizedAudiencesList)
            }

            CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        }
    }
}
