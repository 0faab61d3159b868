/*
 * Keeps the Cleeng section of the user data and the shared user-properties map in step with Cleeng
 * login, logout, plan codes, profile details and access tags. Each method reads a sub-map out of
 * UserProvider.firebaseUserData (or localUserData), edits it and stores it back. In parallel it
 * builds an updateMap of getUpdateKey field paths holding the same values, then dispatches it on
 * CoreModule.mainStore as UpdateFirestoreUserDataWithFieldPaths. Whether the app's authProvider
 * equals "cleeng" decides whether login and logout also drive USER_ID, LOGGED_IN,
 * UserProvider.isLoggedIn and the UserLoggedIn/UserLoggedOut actions. The in-memory maps are
 * always written before the matching actions are dispatched.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsList
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserInfo
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.util.UserHelpersUtil

import java.util.Date

/**
 * Holds no state of its own besides two constants; every value it changes lives in UserProvider's
 * maps.
 */
object CleengHelper {
    /**
     * Key of the Cleeng sub-map inside both firebaseUserData and localUserData, and the base of
     * Cleeng update paths.
     */
    private val INTERNAL_MAP_KEY = UserKey.Base.CLEENG.string
    /**
     * Compared against authProvider, added to or removed from LOGGED_INTO, and passed as the
     * provider name in the login actions.
     */
    private const val LOGIN_STRING = "cleeng"

    /**
     * Stores the subscriber id, token, LOGGED_IN true and the current time in the Cleeng sub-map.
     * Mirrors the id into user properties and appends "cleeng" to LOGGED_INTO. Every cached value
     * also gets an updateMap entry, so the cache and the remote write carry the same data.
     */
    fun loginWithCleeng(token: String, cleengId: String) {
        Handler(Looper.getMainLooper())
        val isPrimaryAuthProvider =
            CoreModule.env.appParameters.authProvider == LOGIN_STRING

        // The edited map only reaches the cache through the explicit reassignment into
        // firebaseUserData after all edits.
        val cleengDataMapLocal: MutableMap<String, Any?> =
            UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val updateMap = mutableMapOf<String, Any?>()

        cleengDataMapLocal[UserKey.Shared.LOGGED_IN.string] = true
        cleengDataMapLocal[UserKey.Cleeng.SUBSCRIBER_ID.string] = cleengId
        cleengDataMapLocal[UserKey.Cleeng.TOKEN.string] = token
        cleengDataMapLocal[UserKey.Shared.TOKEN_TIME.string] = Date()

        updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
        updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.SUBSCRIBER_ID.string)] = cleengId
        updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.TOKEN.string)] = token
        updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Shared.TOKEN_TIME.string)] = Date()

        val userPropertiesMap: MutableMap<String, Any?> =
            UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)

        // Only a primary Cleeng login makes the Cleeng id the USER_ID and sets LOGGED_IN. As a
        // secondary provider, those two properties are left as they were.
        if (isPrimaryAuthProvider) {
            userPropertiesMap[UserKey.UserProperties.USER_ID.string] = cleengId
            userPropertiesMap[UserKey.UserProperties.LOGGED_IN.string] = true
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] =
                cleengId
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = true
        }

        // LOGGED_INTO is one string listing providers; addLoggedInProviders builds the new string
        // from the old one, which may be null.
        val loggedIntoStringListLocal: String? =
            userPropertiesMap.getAsString(UserKey.UserProperties.LOGGED_INTO.string)
        val loggedIntoStringListNew: String =
            UserPropertiesHelper.addLoggedInProviders(
                loggedIntoStringListLocal,
                LOGIN_STRING
            )

        // SUBSCRIBED is reset to false on every login; only updateSubscriberPlanCodes with
        // non-empty codes sets it true.
        userPropertiesMap[UserKey.UserProperties.SUBSCRIBED.string] = false
        userPropertiesMap[UserKey.UserProperties.SUBSCRIBER_ID.string] = cleengId
        userPropertiesMap[UserKey.UserProperties.LOGGED_INTO.string] =
            loggedIntoStringListNew

        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBED.string)] = false
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_ID.string)] =
            cleengId
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] =
            loggedIntoStringListNew
        // The subscriber id is also kept at the top level of the user data, under a plain base key
        // rather than a getUpdateKey path.
        updateMap[UserKey.Base.SUBSCRIBER_ID.string] = cleengId

        UserProvider.firebaseUserData[UserKey.Base.SUBSCRIBER_ID.string] = cleengId
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = cleengDataMapLocal
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userPropertiesMap

        // The remote field-path write is dispatched first, then UserPropertiesUpdated with the
        // whole properties map.
        dispatchMainThread(
            store = CoreModule.mainStore,
            action = UpdateFirestoreUserDataWithFieldPaths(updateMap)
        )
        dispatchMainThread(
            store = CoreModule.mainStore,
            action = UserPropertiesUpdated(userPropertiesMap)
        )
        // Primary login dispatches UserLoggedIn and sets isLoggedIn; a secondary login only
        // dispatches the analytics action and leaves isLoggedIn unchanged.
        if (isPrimaryAuthProvider) {
            dispatchMainThread(
                store = CoreModule.mainStore,
                action = UserLoggedIn(LOGIN_STRING)
            )
            UserProvider.isLoggedIn = true
        } else {
            dispatchMainThread(
                store = CoreModule.mainStore,
                action = UserLoggedInAnalyticsAction(LOGIN_STRING)
            )
        }
    }

    /**
     * Reverses loginWithCleeng: it drops the whole Cleeng sub-map, clears the subscriber id and
     * removes "cleeng" from LOGGED_INTO. SUBSCRIBED and SUBSCRIBER_CODES are not touched here.
     */
    fun logoutFromCleeng() {
        Handler(Looper.getMainLooper())
        val isPrimaryAuthProvider =
            CoreModule.env.appParameters.authProvider == LOGIN_STRING
        val updateMap = mutableMapOf<String, Any?>()

        // Both caches lose the Cleeng sub-map, and the update nulls the whole Cleeng key instead
        // of individual field paths.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = null
        UserProvider.localUserData[INTERNAL_MAP_KEY] = null
        updateMap[INTERNAL_MAP_KEY] = null

        val userPropertiesMap: MutableMap<String, Any?> =
            UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)

        val loggedIntoStringListLocal: String? =
            userPropertiesMap.getAsString(UserKey.UserProperties.LOGGED_INTO.string)
        val loggedIntoStringListNew: String =
            UserPropertiesHelper.removeLoggedInProviders(
                loggedIntoStringListLocal,
                LOGIN_STRING
            )

        // USER_ID and LOGGED_IN are cleared only when Cleeng is primary, matching the rule used at
        // login.
        if (isPrimaryAuthProvider) {
            userPropertiesMap[UserKey.UserProperties.USER_ID.string] = null
            userPropertiesMap[UserKey.UserProperties.LOGGED_IN.string] = false
        }

        userPropertiesMap[UserKey.UserProperties.SUBSCRIBER_ID.string] = null
        userPropertiesMap[UserKey.UserProperties.LOGGED_INTO.string] =
            loggedIntoStringListNew

        if (isPrimaryAuthProvider) {
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = null
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = false
        }

        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_ID.string)] = null
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] =
            loggedIntoStringListNew
        updateMap[UserKey.Base.SUBSCRIBER_ID.string] = null

        UserProvider.firebaseUserData[UserKey.Base.SUBSCRIBER_ID.string] = null
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] =
            userPropertiesMap

        dispatchMainThread(
            store = CoreModule.mainStore,
            action = UpdateFirestoreUserDataWithFieldPaths(updateMap)
        )
        dispatchMainThread(
            store = CoreModule.mainStore,
            action = UserPropertiesUpdated(userPropertiesMap)
        )
        // Only a primary logout dispatches UserLoggedOut and clears isLoggedIn; a secondary logout
        // sends no login-state action.
        if (isPrimaryAuthProvider) {
            dispatchMainThread(
                store = CoreModule.mainStore,
                action = UserLoggedOut()
            )
            UserProvider.isLoggedIn = false
        }
    }

    /**
     * Returns without writing or dispatching when planCodes equals the stored SUBSCRIBER_CODES as
     * read by getAsString. For example, stored "a,b" with input "a,b" changes nothing. Stored null
     * with input "" counts as a change: it stores "" with SUBSCRIBED false.
     */
    fun updateSubscriberPlanCodes(planCodes: String?) {
        Handler(Looper.getMainLooper())
        val userPropertiesMap: MutableMap<String, Any?> =
            UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        val updateMap = mutableMapOf<String, Any?>()

        if (userPropertiesMap.getAsString(UserKey.UserProperties.SUBSCRIBER_CODES.string) != planCodes) {
            userPropertiesMap[UserKey.UserProperties.SUBSCRIBER_CODES.string] = planCodes
            // SUBSCRIBED is derived from the codes: null or empty gives false, any other string
            // gives true.
            if (planCodes.isNullOrEmpty()) {
                userPropertiesMap[UserKey.UserProperties.SUBSCRIBED.string] = false
            } else {
                userPropertiesMap[UserKey.UserProperties.SUBSCRIBED.string] = true
            }

            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBER_CODES.string)] =
                planCodes
            if (planCodes.isNullOrEmpty()) {
                updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBED.string)] =
                    false
            } else {
                updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.SUBSCRIBED.string)] =
                    true
            }

            UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] =
                userPropertiesMap

            dispatchMainThread(
                store = CoreModule.mainStore,
                action = UpdateFirestoreUserDataWithFieldPaths(updateMap)
            )
            dispatchMainThread(
                store = CoreModule.mainStore,
                action = UserPropertiesUpdated(userPropertiesMap)
            )
        }
    }

    /**
     * Runs two independent checks. Name and email are compared against the local Cleeng map and
     * written only locally, never into updateMap. Currency and locale are compared against the
     * remote Cleeng map and sent in the field-path update. A null userInfo compares and writes
     * null for every field.
     */
    fun updateCleengUserInformation(userInfo: UserInfo?) {
        Handler(Looper.getMainLooper())
        var save = false
        val cleengDataMapLocal: MutableMap<String, Any?> =
            UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val cleengDataMapRemote: MutableMap<String, Any?> =
            UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val updateMap = mutableMapOf<String, Any?>()

        // wasUserInfoUpdated decides whether the three profile fields differ; on a change all
        // three are overwritten together.
        if (UserHelpersUtil.wasUserInfoUpdated(
                cleengDataMapLocal,
                userInfo?.firstName,
                userInfo?.lastName,
                userInfo?.email
            )
        ) {
            save = true
            cleengDataMapLocal[UserKey.Shared.FIRST_NAME.string] = userInfo?.firstName
            cleengDataMapLocal[UserKey.Shared.LAST_NAME.string] = userInfo?.lastName
            cleengDataMapLocal[UserKey.Shared.EMAIL.string] = userInfo?.email
            UserProvider.localUserData[INTERNAL_MAP_KEY] = cleengDataMapLocal
        }

        val cleengDataCurrency = cleengDataMapRemote.getAsString(UserKey.Cleeng.CURRENCY.string)
        val cleengDataLocale = cleengDataMapRemote.getAsString(UserKey.Cleeng.LOCALE.string)

        // A mismatch in either field rewrites both. For example, stored currency "EUR" and locale
        // null, against userInfo "EUR" and "de", counts as a change, so both are written and
        // dispatched.
        if (cleengDataCurrency != userInfo?.currency || cleengDataLocale != userInfo?.locale) {
            // Remote data changed: the save flag is reset
            save = false
            cleengDataMapRemote[UserKey.Cleeng.CURRENCY.string] = userInfo?.currency
            cleengDataMapRemote[UserKey.Cleeng.LOCALE.string] = userInfo?.locale

            updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.CURRENCY.string)] = userInfo?.currency
            updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Cleeng.LOCALE.string)] = userInfo?.locale
            UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = cleengDataMapRemote

            dispatchMainThread(
                store = CoreModule.mainStore,
                action = UpdateFirestoreUserDataWithFieldPaths(updateMap)
            )
        }
        // UserProvider.save is called on every path with the final value of the flag.
        UserProvider.save(save)
    }

    /**
     * When the stored list differs, writes the tags into both the Cleeng sub-map and the APP
     * sub-map. Both land in one update with two field paths.
     */
    fun updateAccessTags(tags: List<String>) {
        Handler(Looper.getMainLooper())
        val cleengDataMapRemote: MutableMap<String, Any?> =
            UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val cleengDataTags =
            cleengDataMapRemote.getAsList(UserKey.Shared.ACCESS_TAGS.string)

        // List inequality is element-by-element and order-sensitive, so ["a","b"] against
        // ["b","a"] counts as a change.
        if (cleengDataTags != tags) {
            val updateMap = mutableMapOf<String, Any?>()

            cleengDataMapRemote[UserKey.Shared.ACCESS_TAGS.string] = tags
            updateMap[UserKey.Cleeng.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] = tags

            val appDataMapRemote: MutableMap<String, Any?> =
                UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
            // Copying the tags into the APP map keeps both locations holding the same list.
            appDataMapRemote[UserKey.Shared.ACCESS_TAGS.string] = tags
            updateMap[UserKey.App.getUpdateKey(UserKey.Shared.ACCESS_TAGS.string)] = tags

            UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = cleengDataMapRemote
            UserProvider.firebaseUserData[UserKey.Base.APP.string] = appDataMapRemote

            // Only the remote write is dispatched here, since user properties are not changed.
            dispatchMainThread(
                store = CoreModule.mainStore,
                action = UpdateFirestoreUserDataWithFieldPaths(updateMap)
            )
        }
    }
}
