package com.vallavel.alliance.sys.user.helpers

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.getAsMutableMap
import com.vallavel.alliance.sys.extensions.getAsString
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.constants.UserKey
import com.vallavel.alliance.sys.user.util.UserHelpersUtil
import timber.log.Timber
import java.util.Date

/**
 * Ticketmaster state, split like the AXS one: the ticketmaster map of firebaseUserData (mirrored to
 * Firestore by field paths) holds the login flag, ticketing id and token; localUserData holds name
 * and email on the device.
 */
object TicketmasterHelper {
    private const val LOGIN_STRING = "ticketmaster"
    private val INTERNAL_MAP_KEY = UserKey.Base.TICKETMASTER.string

    fun loginWithTicketmaster(ticketingId: String, firstName: String?, lastName: String?, email: String?, cameFrom: String?) {
        Timber.v("Ticketmaster login from $cameFrom")
        val isTmAuthProvider = CoreModule.env.appParameters.authProvider == LOGIN_STRING

        val firebaseTmMap = UserProvider.firebaseUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val localTmMap = UserProvider.localUserData.getAsMutableMap(INTERNAL_MAP_KEY)
        val updateMap = mutableMapOf<String, Any?>()

        firebaseTmMap[UserKey.Shared.LOGGED_IN.string] = true
        firebaseTmMap[UserKey.Ticketmaster.TICKETING_ID.string] = ticketingId
        updateMap[UserKey.Ticketmaster.getUpdateKey(UserKey.Shared.LOGGED_IN.string)] = true
        updateMap[UserKey.Ticketmaster.getUpdateKey(UserKey.Ticketmaster.TICKETING_ID.string)] = ticketingId

        localTmMap[UserKey.Shared.FIRST_NAME.string] = firstName
        localTmMap[UserKey.Shared.LAST_NAME.string] = lastName
        localTmMap[UserKey.Shared.EMAIL.string] = email
        UserProvider.localUserData[INTERNAL_MAP_KEY] = localTmMap

        val userPropertiesMap = UserProvider.firebaseUserData.getAsMutableMap(UserKey.Base.USER_PROPERTIES.string)
        if (isTmAuthProvider) {
            userPropertiesMap[UserKey.UserProperties.USER_ID.string] = ticketingId
            userPropertiesMap[UserKey.UserProperties.TICKETING_ID.string] = ticketingId
            userPropertiesMap[UserKey.UserProperties.LOGGED_IN.string] = true
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.USER_ID.string)] = ticketingId
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.TICKETING_ID.string)] = ticketingId
            updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_IN.string)] = true
            updateMap[UserKey.Base.TICKETING_ID.string] = ticketingId
            UserProvider.firebaseUserData[UserKey.Base.TICKETING_ID.string] = ticketingId
        }

        val logins = UserPropertiesHelper.addLoggedInProviders(
            userPropertiesMap.getAsString(UserKey.UserProperties.LOGGED_INTO.string), LOGIN_STRING
        )
        userPropertiesMap[UserKey.UserProperties.LOGGED_INTO.string] = logins
        updateMap[UserKey.UserProperties.getUpdateKey(UserKey.UserProperties.LOGGED_INTO.string)] = logins

        UserProvider.firebaseUserData[INTERNAL_MAP_KEY] = firebaseTmMap
        UserProvider.firebaseUserData[UserKey.Base.USER_PROPERTIES.string] = userPropertiesMap
        if (isTmAuthProvider) UserProvider.isLoggedIn = true
        UserProvider.save(true)

        CoreModule.mainStore.dispatchMainThread(UpdateFirestoreUserDataWithFieldPaths(updateMap))
        CoreModule.mainStore.dispatchMainThread(UserPropertiesUpdated(userPropertiesMap))
        if (isTmAuthProvider) {
            CoreModule.mainStore.dispatchMainThread(UserLoggedIn(LOGIN_STRING))
        } else {
            CoreModule.mainStore.dispatchMainThread(UserLoggedInAnalyticsAction(LOGIN_STRING))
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
        if (firebaseTmMap.getAsString(UserKey.Shared.TOKEN.string) == token) return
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
