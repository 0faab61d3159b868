package com.vallavel.alliance.ui.activities.splash

/**
 * Which splash load steps have finished: the configuration-update check, the persona load and the
 * Firestore start-up. Each starts as not done.
 */
data class SplashState(
    var configUpdateLoaded: Boolean = false,
    var personaLoaded: Boolean = false,
    var firestoreLoaded: Boolean = false,
)
