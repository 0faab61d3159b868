package com.vallavel.alliance.sys.redux.actions

import org.rekotlin.Action

/** Dispatched once CoreModule.start has run every step, with the launch count it was given. */
data class ApplicationLaunchFinished(val launchCount: Int) : Action

/** Process lifecycle events, dispatched by CoreModule.lifecycleObserver. */
class ApplicationOnCreate : Action
class ApplicationOnStart : Action
class ApplicationOnResume : Action
class ApplicationOnPause : Action
class ApplicationOnStop : Action
class ApplicationOnDestroy : Action
