/*
 * Records AXS login, logout and profile changes in UserProvider's two in-memory maps and mirrors
 * the server-side part to Firestore. firebaseUserData receives the "axs" login flag and id plus
 * user properties. localUserData receives only first name, last name and email, which are never
 * put into an update map. Every nested write is paired with a dotted entry in updateMap, and the
 * finished map goes out as a single UpdateFirestoreUserDataWithFieldPaths action on the main
 * store. When the app's authProvider is "axs", AXS is the primary login: it also sets user_id,
 * ticketing_id and logged_in and changes UserProvider.isLoggedIn. Otherwise only logged_into and
 * an analytics action record it.
 */
package com.vallavel.alliance.sys.user.helpers

import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsBoolean
import com.vallavel.alliance.sys.extensions.getAsMap
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.util.UserHelpersUtil

object AXSHelper {
    private const val LOGIN_STRING = "axs"
    private val INTERNAL_MAP_KEY = UserKey.Base.AXS.string

    fun isUserLoggedIntoAXS(): Boolean {
        // Reads the logged_in flag from the "axs" sub-map of firebaseUserData and falls back to
        // false when the flag is missing.
        return UserProvider.firebaseUserData.getAsMap(INTERNAL_MAP_KEY).getAsBoolean(UserKey.Shared.LOGGED_IN.string, false)
    }

    /**
     * Any argument may be null, and a null is stored and sent as it is. Calling this again
     * overwrites the earlier id and names.
     */
    fun loginWithAXS(ticketingId: String?, firstName: String?, lastName: String?, email: String?, flashMemberId: String?, flashMobileId: String?) {
        val uiThreadHandler = Handler(Looper.getMainLooper())
        val isAxsAuthProvider = CoreModule.env.appParameters.authProvider == LOGIN_STRING

        // Both edited maps are assigned back into UserProvider later, so the edits reach the
        // shared data whether or not getAsMutableMap returns a copy.
        val firebaseAxsMap = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val localAxsMap = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        var updateMap = mutableMapOf<String, Any?>()

        // Only the login flag and the id go into the Firestore-bound map and updateMap. The name
        // fields stay local.
        firebaseAxsMap[UserKey.Shared.LOGGED_IN.string] = true
        firebaseAxsMap[UserKey.Axs.ID.string] = ticketingId

        //Set update map for Firestore
        updateMap[UserKey.Axs.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
        updateMap[UserKey.Axs.getUpdateKey(UserKey.Axs.ID.string)] = ticketingId

        //Add name fields
        localAxsMap[UserKey.Shared.FIRST_NAME.string] = firstName
        localAxsMap[UserKey.Shared.LAST_NAME.string] = lastName
        localAxsMap[UserKey.Shared.EMAIL.string] = email
        // The local map is put back before save() so that the new name and email are part of what
        // gets saved.
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localAxsMap
        //SAVE THE DEVICE
        UserProvider.save()

        val userPropertiesMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)

        // Only the primary auth provider makes the AXS id the user's USER_ID and TICKETING_ID.
        // That id is written both inside user_properties and as the top-level "ticketing_id"
        // field.
        if(isAxsAuthProvider){
            userPropertiesMap[UserKey.UserProperties.USER_ID.string] = ticketingId
            userPropertiesMap[UserKey.UserProperties.TICKETING_ID.string] = ticketingId
            userPropertiesMap[UserKey.UserProperties.LOGGED_IN.string] = true
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = ticketingId
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] = ticketingId
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = true

            updateMap[UserKey.Base.TICKETING_ID.string] = ticketingId
            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = ticketingId
        }

        // The current logged_into value is passed through UserPropertiesHelper with "axs". The
        // result is stored in the map and also sent as "user_properties.logged_into".
        var logins = userPropertiesMap.getAsString(UserKey.UserProperties.LOGGED_INTO.string)
        logins = UserPropertiesHelper.addLoggedInProviders(logins, LOGIN_STRING)
        userPropertiesMap[UserKey.UserProperties.LOGGED_INTO.string] = logins
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = logins


        // The maps are written back before dispatching, so UserProvider already holds the new
        // values when the actions run.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseAxsMap
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userPropertiesMap

        //Update Firebase with update map
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        // This action carries the whole user_properties map, while the Firestore action carries
        // only the changed paths.
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userPropertiesMap))

        // A primary login dispatches UserLoggedIn and sets isLoggedIn. A secondary login
        // dispatches only the analytics action and leaves isLoggedIn unchanged.
        if(isAxsAuthProvider){
            CoreModule.mainStore.dispatchMainThread(UserLoggedIn(LOGIN_STRING))
            UserProvider.isLoggedIn = true
        } else {
            CoreModule.mainStore.dispatchMainThread(UserLoggedInAnalyticsAction(LOGIN_STRING))
        }
    }

    fun logoutFromAXS(){
        val uiThreadHandler = Handler(Looper.getMainLooper())
        val isAxsAuthProvider = CoreModule.env.appParameters.authProvider == LOGIN_STRING

        val updateMap = mutableMapOf<String, Any?>()
        // The "axs" entry is set to null rather than removed, in both maps. Firestore is likewise
        // sent the whole "axs" field as null instead of separate paths.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = null
        UserProvider.localUserData[INTERNAL_MAP_KEY] = null

        UserProvider.save()

        updateMap[INTERNAL_MAP_KEY] = null

        val userPropertiesMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        // Mirrors the primary branch of login, except that LOGGED_IN becomes false rather than
        // null.
        if(isAxsAuthProvider) {
            userPropertiesMap[UserKey.UserProperties.USER_ID.string] = null
            userPropertiesMap[UserKey.UserProperties.LOGGED_IN.string] = false
            userPropertiesMap[UserKey.UserProperties.TICKETING_ID.string] = null
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = null
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] = null
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = false

            updateMap[UserKey.Base.TICKETING_ID.string] = null
            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = null
        }
        // Takes "axs" out of the logged_into value whether or not AXS is the primary provider.
        var logins = userPropertiesMap.getAsString(UserKey.UserProperties.LOGGED_INTO.string)
        logins = UserPropertiesHelper.removeLoggedInProviders(logins, LOGIN_STRING)
        userPropertiesMap[UserKey.UserProperties.LOGGED_INTO.string] = logins
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = logins

        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userPropertiesMap

        //Update Firebase with update map
        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userPropertiesMap))

        // A secondary-provider logout dispatches neither a logged-out action nor an analytics
        // action.
        if(isAxsAuthProvider){
            CoreModule.mainStore.dispatchMainThread(UserLoggedOut())
            UserProvider.isLoggedIn = false
        }
    }

    /**
     * Changes only the local AXS map and sends nothing to Firestore. When UserHelpersUtil reports
     * no change, nothing is written or saved.
     */
    fun updateAXSUserInformation(firstName: String?, lastName: String?, email: String?) {

        val localAxsMap = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)

        // All three fields are overwritten together, so a null argument clears that stored value
        // once the check passes.
        if(UserHelpersUtil.wasUserInfoUpdated(localAxsMap, firstName, lastName, email)){
            localAxsMap[UserKey.Shared.FIRST_NAME.string] = firstName
            localAxsMap[UserKey.Shared.LAST_NAME.string] = lastName
            localAxsMap[UserKey.Shared.EMAIL.string] = email

            UserProvider.localUserData[INTERNAL_MAP_KEY] = localAxsMap

            UserProvider.save(true)
        }
    }
}
