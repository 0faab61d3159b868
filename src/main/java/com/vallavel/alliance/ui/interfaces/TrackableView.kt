package com.vallavel.alliance.ui.interfaces

/**
 * A view that reports its own view analytics when asked, for example once it is visible enough.
 */
interface TrackableView {
    fun track()
}
