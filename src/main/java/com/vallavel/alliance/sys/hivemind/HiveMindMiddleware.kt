package com.vallavel.alliance.sys.hivemind

import com.vallavel.alliance.sys.redux.actions.ApplicationOnStart
import com.vallavel.alliance.sys.redux.actions.FirebaseRemoteConfigUpdated
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.actions.UserPropertiesUpdated
import org.rekotlin.Middleware
import org.rekotlin.StateType

/**
 * HiveMind's side effects, after each action has reached the reducer: new remote config values
 * become the fb* tags; each return to the foreground refreshes the user's tags and in-venue state
 * (in-venue only with consent); a sign-in change refreshes the tags.
 */
internal val hivemindMiddleware: Middleware<StateType> = { _, _ ->
    { next ->
        { action ->
            next(action)
            when (action) {
                is FirebaseRemoteConfigUpdated -> HiveMind.updateFirebaseTagsFromRemoteConfig(action.all)
                is ApplicationOnStart -> {
                    HiveMind.fetchAndUpdateHivemindTags()
                    HiveMind.fetchAndUpdateInVenue()
                }
                is UserLoggedIn, is UserLoggedOut, is UserPropertiesUpdated -> HiveMind.fetchAndUpdateHivemindTags()
            }
        }
    }
}
