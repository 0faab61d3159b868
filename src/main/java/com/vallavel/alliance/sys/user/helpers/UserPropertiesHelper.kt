/*
 * Keeps the local user data and Firestore in step for single user properties. Each update writes
 * the values into UserProvider.firebaseUserData, saves it, then dispatches a field-path update on
 * the main thread. Top-level fields go straight into the base map. user_properties fields are
 * merged into the nested user_properties map and sent under their update keys, followed by
 * UserPropertiesUpdated carrying the whole merged map. The logged_into helpers only compute the
 * new string; storing it is up to the caller.
 */
package com.vallavel.alliance.sys.user.helpers

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.addToSetList
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.removeFromSetList
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import java.util.Date

/**
 * Writes single user properties into UserProvider.firebaseUserData and sends the same fields to
 * Firestore as field-path updates, like the provider helpers do.
 */
object UserPropertiesHelper {
    private const val LOGINS_DELIMITER = ","

    /** logged_into is one comma-separated string of provider names; each name appears once. */
    fun addLoggedInProviders(currentLogins: String?, provider: String): String =
        currentLogins.addToSetList(LOGINS_DELIMITER, provider)

    /** Gives an empty string once the last provider is removed. */
    fun removeLoggedInProviders(currentLogins: String?, provider: String): String =
        currentLogins.removeFromSetList(LOGINS_DELIMITER, provider) ?: ""

    fun updateFavoriteTeam(favoriteTeam: String?) {
        updateUserProperties(mapOf(UserKey.Shared.FAVORITE_TEAM.string to favoriteTeam))
    }

    fun updatedLoggedInState(loggedIn: Boolean) {
        updateUserProperties(mapOf(UserKey.UserProperties.LOGGED_IN.string to loggedIn))
    }

    /** The location fields live in the app map, the in-venue flag in user_properties. */
    fun updateInVenue(inVenue: Boolean, country: String?, state: String?, city: String?) {
        // The location values are merged into the existing app map, so other app keys stay. No
        // save is needed here, since the save inside updateUserProperties stores the rewritten app
        // map too.
        val appMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.APP.string)
        val appValues = mapOf(
            UserKey.App.LOCATION_COUNTRY.string to country,
            UserKey.App.LOCATION_STATE.string to state,
            UserKey.App.LOCATION_CITY.string to city
        )
        appMap.putAll(appValues)
        UserProvider.firebaseUserData[UserKey.Base.APP.string] = appMap
        // The app values travel as otherUpdates, with their keys mapped through App.getUpdateKey,
        // so one Firestore dispatch carries in_venue and the three location fields together.
        updateUserProperties(
            mapOf(UserKey.UserProperties.IN_VENUE.string to inVenue),
            appValues.mapKeys { UserKey.App.getUpdateKey(it.key) }
        )
    }

    fun updateLastTermsAccepted(version: String?) {
        // The version and the current time in epoch milliseconds are written in one map, so both
        // land in the same save and dispatch.
        updateTopLevel(
            mapOf(
                UserKey.Base.LAST_TERMS_ACCEPTED.string to version,
                UserKey.Base.LAST_TERMS_ACCEPTED_TIMESTAMP.string to Date().time
            )
        )
    }

    fun updatePushId(pushId: String) {
        updateTopLevel(mapOf(UserKey.Base.PUSH_ID.string to pushId))
    }

    /**
     * Top-level fields dispatch only the field-path update, with no UserPropertiesUpdated action.
     */
    private fun updateTopLevel(values: Map<String, Any?>) {
        UserProvider.firebaseUserData.putAll(values)
        UserProvider.save()
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(values))
    }

    private fun updateUserProperties(values: Map<String, Any?>, otherUpdates: Map<String, Any?> = emptyMap()) {
        val userPropertiesMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        userPropertiesMap.putAll(values)
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userPropertiesMap
        UserProvider.save()

        // otherUpdates are copied first and the user property keys are added after, so a key
        // present in both ends up with the user property value.
        val updateMap = otherUpdates.toMutableMap()
        values.forEach { updateMap[UserKey.UserProperties.getUpdateKey(it.key)] = it.value }
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        // The action carries the whole merged user_properties map, not just the changed values.
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userPropertiesMap))
    }
}
