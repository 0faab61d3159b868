package com.vallavel.alliance.sys.bootstrap.helpers

import android.content.Context

/**
 * One SDK start, under its SDK key: [isEnabled] says whether the app includes the SDK (read when
 * the initializers run, since it reads the environment), [init] starts it.
 */
class SdkInitializer(
    val key: String,
    val isEnabled: () -> Boolean = { true },
    val init: (Context) -> Unit,
)

/**
 * An SDK start that needs an activity and finishes asynchronously: [init] calls its completion
 * with whether the SDK started.
 */
class ActivitySdkInitializer(
    val key: String,
    val isEnabled: () -> Boolean = { true },
    val init: (container: InitContainer, onComplete: (Boolean) -> Unit) -> Unit,
)
