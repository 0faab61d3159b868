/*
 * Hosts the Rover inbox list inside an AllianceFragment. onCreate sets the "rover_inbox"
 * component, and onCreateView inflates the layout, connects the inbox view to the host activity
 * and returns the root view.
 */
package com.vallavel.alliance.sdks.rover.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.vallavel.alliance.sdks.rover.R
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment
import io.rover.sdk.notifications.ui.InboxListView

class NotificationCenterFragment : AllianceFragment() {

    companion object {
        fun create(): NotificationCenterFragment {
            return NotificationCenterFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mComponent = ComponentProvider.component("rover_inbox")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootViewGroup = inflater.inflate(R.layout.fragment_notification_center, container, false)


        // Both casts are safe casts. If the view is not an InboxListView nothing is set, and if
        // the host is not an AppCompatActivity the inbox is given null.
        mRootViewGroup.findViewById<View>(R.id.notificationCenter)?.apply {
            (this as? InboxListView)?.setActivity(activity as? AppCompatActivity)
        }

        return mRootViewGroup
    }
}
