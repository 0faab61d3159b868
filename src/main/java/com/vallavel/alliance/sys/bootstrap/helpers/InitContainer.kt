package com.vallavel.alliance.sys.bootstrap.helpers

import androidx.fragment.app.FragmentActivity

/** The activity that activity-bound SDK initializers need, and who to tell when they are done. */
class InitContainer(
    val activity: FragmentActivity,
    val callbacks: InitializationCallbacks,
)
