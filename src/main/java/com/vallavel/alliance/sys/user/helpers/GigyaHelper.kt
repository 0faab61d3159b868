/*
 * Keeps the stored user record in step with login, logout and profile changes reported for the
 * LOGIN_STRING provider. Each method reads the provider's sub-map from
 * UserProvider.firebaseUserData and localUserData and edits it, mostly together with the shared
 * user-properties map. It then writes the maps back and calls UserProvider.save(). Matching remote
 * changes are collected into a field-path map and dispatched on the main store as
 * UpdateFirestoreUserDataWithFieldPaths, followed by further actions. On login and logout,
 * comparing CoreModule.env.appParameters.authProvider with LOGIN_STRING decides whether this
 * provider counts as the app's real login or is only recorded.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.util.UserHelpersUtil

object GigyaHelper {
    private const val LOGIN_STRING = "gigya"
    private val INTERNAL_MAP_KEY = UserKey.Base.GIGYA.string

    /**
     * Records a login. Identifiers, statuses and favourite team go into the Firebase-side sub-map
     * and into firestoreUpdates. First name, last name and email go only into the local sub-map
     * and are not sent in firestoreUpdates. The uid is also stored as LEAGUE_ID at the top level
     * and in user properties.
     */
    fun loginWithGigya(
        uid: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        hashedEmail: String?,
        favoriteTeam: String?,
        trialStatuses: String?,
        authStatuses: String?
    ) {
        Handler(Looper.getMainLooper())
        // True only when the configured authProvider equals LOGIN_STRING. In that case this login
        // also sets USER_ID and LOGGED_IN in user properties and dispatches UserLoggedIn;
        // otherwise only UserLoggedInAnalyticsAction is sent.
        val shouldLogin = CoreModule.env.appParameters.authProvider == LOGIN_STRING
        val firebaseData = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val localData = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val firestoreUpdates = mutableMapOf<String, Any?>()
        firebaseData[UserKey.Shared.LOGGED_IN.string] = true
        firebaseData[UserKey.Gigya.UID.string] = uid
        firebaseData[UserKey.Gigya.AUTH_STATUS.string] = authStatuses
        firebaseData[UserKey.Gigya.TRIAL_STATUS.string] = trialStatuses
        firebaseData[UserKey.Gigya.HASHED_EMAIL.string] = hashedEmail
        firebaseData[UserKey.Shared.FAVORITE_TEAM.string] = favoriteTeam
        // Sub-map fields are keyed through UserKey.Gigya.getUpdateKey, while the LEAGUE_ID entry
        // below uses the bare base key.
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Gigya.UID.string)] = uid
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Gigya.AUTH_STATUS.string)] = authStatuses
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Gigya.TRIAL_STATUS.string)] = trialStatuses
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Gigya.HASHED_EMAIL.string)] = hashedEmail
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Shared.FAVORITE_TEAM.string)] = favoriteTeam
        firestoreUpdates[UserKey.Base.LEAGUE_ID.string] = uid
        localData[UserKey.Shared.FIRST_NAME.string] = firstName
        localData[UserKey.Shared.LAST_NAME.string] = lastName
        localData[UserKey.Shared.EMAIL.string] = email

        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        if (shouldLogin) {
            userProperties[UserKey.UserProperties.USER_ID.string] = uid
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = true
            firestoreUpdates[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = uid
            firestoreUpdates[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = true
        }
        // LOGGED_INTO is rebuilt from its stored value with LOGIN_STRING added by
        // UserPropertiesHelper.addLoggedInProviders. It is written whatever shouldLogin is, so the
        // provider is listed even when it is not the configured auth provider.
        val loggedInto = UserPropertiesHelper.addLoggedInProviders(
            userProperties.getAsString(UserKey.UserProperties.LOGGED_INTO.string), LOGIN_STRING
        )
        userProperties[UserKey.UserProperties.LEAGUE_ID.string] = uid
        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = loggedInto
        firestoreUpdates[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LEAGUE_ID.string)] = uid
        firestoreUpdates[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = loggedInto

        // The edited maps are stored back under their keys before save(), so that the persisted
        // data and the dispatched actions below describe the same state.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseData
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties
        UserProvider.firebaseUserData[UserKey.Base.LEAGUE_ID.string] = uid
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localData
        UserProvider.save()

        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(firestoreUpdates))
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProperties))
        // isLoggedIn changes only in this branch, after UserLoggedIn has been handed to
        // dispatchMainThread.
        if (shouldLogin) {
            CoreModule.mainStore.dispatchMainThread(UserLoggedIn(LOGIN_STRING))
            UserProvider.isLoggedIn = true
        }
        else {
            CoreModule.mainStore.dispatchMainThread(UserLoggedInAnalyticsAction(LOGIN_STRING))
        }
    }

    /**
     * Reverses loginWithGigya. The whole provider sub-map is set to null in both stores and as a
     * single field path, LEAGUE_ID is nulled at the top level and in user properties, and
     * LOGIN_STRING is removed from LOGGED_INTO. USER_ID, LOGGED_IN, UserLoggedOut and isLoggedIn
     * are touched only when shouldLogin holds. Unlike login, save() runs last, after the actions
     * are dispatched.
     */
    fun logoutFromGigya() {
        Handler(Looper.getMainLooper())
        val shouldLogin = CoreModule.env.appParameters.authProvider == LOGIN_STRING

        val firestoreUpdates = mutableMapOf<String, Any?>()
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = null
        UserProvider.localUserData[INTERNAL_MAP_KEY] = null
        // Nulling the parent key covers every field under it, so no per-field getUpdateKey entries
        // are added here.
        firestoreUpdates[INTERNAL_MAP_KEY] = null

        val userProperties = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        if (shouldLogin) {
            userProperties[UserKey.UserProperties.USER_ID.string] = null
            userProperties[UserKey.UserProperties.LOGGED_IN.string] = false
            firestoreUpdates[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = null
            firestoreUpdates[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = false
        }

        val loggedInto = UserPropertiesHelper.removeLoggedInProviders(
            userProperties.getAsString(UserKey.UserProperties.LOGGED_INTO.string), LOGIN_STRING
        )
        userProperties[UserKey.UserProperties.LEAGUE_ID.string] = null
        userProperties[UserKey.UserProperties.LOGGED_INTO.string] = loggedInto
        firestoreUpdates[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LEAGUE_ID.string)] = null
        firestoreUpdates[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = loggedInto
        firestoreUpdates[UserKey.Base.LEAGUE_ID.string] = null

        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userProperties
        UserProvider.firebaseUserData[UserKey.Base.LEAGUE_ID.string] = null

        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(firestoreUpdates))
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userProperties))
        if (shouldLogin) {
            CoreModule.mainStore.dispatchMainThread(UserLoggedOut())
            UserProvider.isLoggedIn = false
        }
        UserProvider.save()
    }

    /**
     * Refreshes provider data for the stored user without touching LOGGED_IN, USER_ID or
     * LOGGED_INTO. Provider fields are overwritten and sent as field paths on every call. The base
     * LEAGUE_ID is updated locally but is not added to firestoreUpdates.
     */
    fun updateGigyaUserInformation(
        uid: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        hashedEmail: String?,
        favoriteTeam: String?,
        trialStatuses: String?,
        authStatuses: String?
    ) {
        Handler(Looper.getMainLooper())
        val firebaseMap = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val localMap = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val firestoreUpdates = mutableMapOf<String, Any?>()
        firebaseMap[UserKey.Gigya.UID.string] = uid
        firebaseMap[UserKey.Gigya.AUTH_STATUS.string] = authStatuses
        firebaseMap[UserKey.Gigya.TRIAL_STATUS.string] = trialStatuses
        firebaseMap[UserKey.Gigya.HASHED_EMAIL.string] = hashedEmail
        firebaseMap[UserKey.Shared.FAVORITE_TEAM.string] = favoriteTeam
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Gigya.UID.string)] = uid
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Gigya.AUTH_STATUS.string)] = authStatuses
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Gigya.TRIAL_STATUS.string)] = trialStatuses
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Gigya.HASHED_EMAIL.string)] = hashedEmail
        firestoreUpdates[UserKey.Gigya.getUpdateKey(UserKey.Shared.FAVORITE_TEAM.string)] = favoriteTeam

        // Name and email are replaced together, and only when UserHelpersUtil.wasUserInfoUpdated
        // reports a difference from the stored local map.
        if (UserHelpersUtil.wasUserInfoUpdated(localMap, firstName, lastName, email)) {
            localMap[UserKey.Shared.FIRST_NAME.string] = firstName
            localMap[UserKey.Shared.LAST_NAME.string] = lastName
            localMap[UserKey.Shared.EMAIL.string] = email
        }

        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseMap
        UserProvider.firebaseUserData[UserKey.Base.LEAGUE_ID.string] = uid
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localMap
        UserProvider.save()
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(firestoreUpdates))
        // The favourite team is passed on to UserPropertiesHelper only after the provider data has
        // been saved and dispatched.
        UserPropertiesHelper.updateFavoriteTeam(favoriteTeam)
    }
}
