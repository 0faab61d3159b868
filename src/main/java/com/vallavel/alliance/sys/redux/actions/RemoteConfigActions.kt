package com.vallavel.alliance.sys.redux.actions

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import org.rekotlin.Action

/** Remote config was fetched and activated; all holds every active value by key. */
data class FirebaseRemoteConfigUpdated(val all: Map<String, FirebaseRemoteConfigValue>) : Action
