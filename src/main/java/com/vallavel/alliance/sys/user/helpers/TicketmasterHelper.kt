/*
 * Keeps a Ticketmaster sign-in in step across the in-memory user maps, the saved user, Firestore
 * (through field-path update actions) and the main store. Login and logout first change the
 * ticketmaster maps, then share updateLoginState, which adds the user_properties changes to the
 * same update map before one save and the dispatches. Whether the app-wide login changes depends
 * on Ticketmaster being the configured auth provider. Profile and token updates touch only their
 * own fields and do nothing when nothing changed.
 */
package com.vallavel.alliance.sys.user.helpers

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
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
import timber.log.Timber
import java.util.Date

/**
 * Ticketmaster state, split like the AXS one: the ticketmaster map of firebaseUserData (mirrored to
 * Firestore by field paths) holds the login flag, ticketing id and token; localUserData holds name
 * and email on the device. The ticketing sign-in provider reads the login flag.
 */
object TicketmasterHelper {
    /**
     * Both the name compared with the auth provider setting and the entry added to or removed from
     * logged_into.
     */
    private const val LOGIN_STRING = "ticketmaster"
    private val INTERNAL_MAP_KEY = UserKey.Base.TICKETMASTER.string

    fun loginWithTicketmaster(ticketingId: String, firstName: String?, lastName: String?, email: String?, cameFrom: String?) {
        Timber.v("Ticketmaster login from $cameFrom")
        val firebaseTmMap = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val localTmMap = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val updateMap = mutableMapOf<String, Any?>()

        // Each value set in the Firestore-side map gets a matching field path in updateMap, so
        // Firestore is sent only these fields.
        firebaseTmMap[UserKey.Shared.LOGGED_IN.string] = true
        firebaseTmMap[UserKey.Ticketmaster.TICKETING_ID.string] = ticketingId
        updateMap[UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
        updateMap[UserKey.Ticketmaster.getUpdateKey(UserKey.Ticketmaster.TICKETING_ID.string)] = ticketingId

        // Names and email stay in the local map and never enter updateMap, so they are not sent to
        // Firestore.
        localTmMap[UserKey.Shared.FIRST_NAME.string] = firstName
        localTmMap[UserKey.Shared.LAST_NAME.string] = lastName
        localTmMap[UserKey.Shared.EMAIL.string] = email
        // Both edited maps are put back into UserProvider before updateLoginState runs, so its
        // save includes them.
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localTmMap
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseTmMap
        updateLoginState(ticketingId, updateMap)
    }

    /**
     * Clears what loginWithTicketmaster set, as the AXS logout does: the ticketmaster maps (one
     * "ticketmaster" path for Firestore), then the login state in user_properties.
     */
    fun logoutFromTicketmaster() {
        // Dropping the whole maps also clears the token and token time set by
        // updateTicketmasterToken.
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = null
        UserProvider.localUserData[INTERNAL_MAP_KEY] = null
        // One path, "ticketmaster" set to null, clears the whole Firestore map instead of listing
        // its fields.
        updateLoginState(null, mutableMapOf(INTERNAL_MAP_KEY to null))
    }

    /**
     * The user_properties side of a login (a ticketing id) or logout (null): "ticketmaster" in
     * logged_into and, when Ticketmaster is the auth provider, the app-wide user id, ticketing id
     * and logged-in state. Then saves and tells Firestore (with the paths already in updateMap)
     * and the store.
     */
    private fun updateLoginState(ticketingId: String?, updateMap: MutableMap<String, Any?>) {
        val isTmAuthProvider = CoreModule.env.appParameters.authProvider == LOGIN_STRING
        val loggedIn = ticketingId != null
        val userPropertiesMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        // Only when Ticketmaster is the auth provider does its id become the app-wide user id and
        // login state; on logout all three become null or false.
        if (isTmAuthProvider) {
            userPropertiesMap[UserKey.UserProperties.USER_ID.string] = ticketingId
            userPropertiesMap[UserKey.UserProperties.TICKETING_ID.string] = ticketingId
            userPropertiesMap[UserKey.UserProperties.LOGGED_IN.string] = loggedIn
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = ticketingId
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] = ticketingId
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = loggedIn
            updateMap[UserKey.Base.TICKETING_ID.string] = ticketingId
            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = ticketingId
        }

        // logged_into changes in every case: with another auth provider, a Ticketmaster login adds
        // "ticketmaster" here and dispatches only the analytics action, leaving logged_in alone.
        val current = userPropertiesMap.getAsString(UserKey.UserProperties.LOGGED_INTO.string)
        val logins = if (loggedIn) UserPropertiesHelper.addLoggedInProviders(current, LOGIN_STRING)
            else UserPropertiesHelper.removeLoggedInProviders(current, LOGIN_STRING)
        userPropertiesMap[UserKey.UserProperties.LOGGED_INTO.string] = logins
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = logins

        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userPropertiesMap
        // Set only in the auth provider case, matching the logged_in value written into
        // user_properties above.
        if (isTmAuthProvider) UserProvider.isLoggedIn = loggedIn
        // Saved before any dispatch, so the stored user already holds the change when subscribers
        // react.
        UserProvider.save(true)

        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userPropertiesMap))
        // When Ticketmaster is not the auth provider and this is a logout, nothing is dispatched
        // beyond the two updates above.
        when {
            isTmAuthProvider && loggedIn -> CoreModule.mainStore.dispatchMainThread(UserLoggedIn(LOGIN_STRING))
            isTmAuthProvider -> CoreModule.mainStore.dispatchMainThread(UserLoggedOut())
            loggedIn -> CoreModule.mainStore.dispatchMainThread(UserLoggedInAnalyticsAction(LOGIN_STRING))
        }
    }

    /** Local data only; saved only when something differs. */
    fun updateTicketmasterUserInformation(firstName: String?, lastName: String?, email: String?) {
        val localTmMap = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        if (UserHelpersUtil.wasUserInfoUpdated(localTmMap, firstName, lastName, email)) {
            localTmMap[UserKey.Shared.FIRST_NAME.string] = firstName
            localTmMap[UserKey.Shared.LAST_NAME.string] = lastName
            localTmMap[UserKey.Shared.EMAIL.string] = email
            UserProvider.localUserData[INTERNAL_MAP_KEY] = localTmMap
            UserProvider.save(true)
        }
    }

    /** The token is read back by UserProvider.getUserToken as ticketmaster.token. */
    fun updateTicketmasterToken(token: String?) {
        val firebaseTmMap = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        // Returns before stamping a time when the token is the same, null to null included, so no
        // save or Firestore write happens.
        if (firebaseTmMap.getAsString(UserKey.Shared.TOKEN.string) == token) return
        // Epoch milliseconds, stored locally and sent to Firestore as the same value so both sides
        // agree.
        val retrievedAt = Date().time
        firebaseTmMap[UserKey.Shared.TOKEN.string] = token
        firebaseTmMap[UserKey.Shared.TOKEN_TIME.string] = retrievedAt
        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseTmMap
        UserProvider.save()
        CoreModule.mainStore.dispatchMainThread(
            UpdateFirestoreUserDataWithFieldPaths(
                mapOf(
                    UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.TOKEN.string) to token,
                    UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.TOKEN_TIME.string) to retrievedAt
                )
            )
        )
    }
}
