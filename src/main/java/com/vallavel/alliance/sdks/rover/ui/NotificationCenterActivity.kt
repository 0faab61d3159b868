package com.vallavel.alliance.sdks.rover.ui

import androidx.fragment.app.Fragment
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * The Rover inbox screen (rover_inbox deep link, notification taps): hosts
 * NotificationCenterFragment under the app toolbar.
 */
class NotificationCenterActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = NotificationCenterFragment.create()
}
