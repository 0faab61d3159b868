package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

/** A sign-in helper signed the user in through the named provider, e.g. "gigya". */
data class UserLoggedIn(val loginProvider: String) : Action

/** The user signed out. */
class UserLoggedOut : Action

/** A sign-in helper changed the user properties; the map is the whole new set. */
data class UserPropertiesUpdated(val userProperties: Map<String, Any?>) : Action

/** Fields of the Firestore user document to update, by field path. */
data class UpdateFirestoreUserDataWithFieldPaths(val fieldPaths: Map<String, Any?>) : Action
