package com.vallavel.alliance.sys.bootstrap.helpers

/** Told once when a set of SDK initializers has finished, with whether all of them succeeded. */
interface InitializationCallbacks {
    fun onInitializationComplete(success: Boolean)
}
