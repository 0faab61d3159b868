package com.vallavel.alliance.sys.extensions

import android.os.Handler
import android.os.Looper
import org.rekotlin.Action
import org.rekotlin.Store

/**
 * Dispatches the action on the main thread: at once when called there, otherwise posted to the
 * main looper, so subscribers always run on the main thread.
 */
infix fun Store<*>.dispatchMainThread(action: Action) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        dispatch(action)
    } else {
        Handler(Looper.getMainLooper()).post { dispatch(action) }
    }
}

/** The same as store.dispatchMainThread(action). */
@JvmName("dispatchMainThreadToStore")
fun dispatchMainThread(store: Store<*>, action: Action) = store.dispatchMainThread(action)
