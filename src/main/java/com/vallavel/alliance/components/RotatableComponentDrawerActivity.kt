package com.vallavel.alliance.components

import android.content.pm.ActivityInfo
import android.os.Bundle

/**
 * The drawer screen for components opened with allow_rotation=true: it follows the device
 * orientation.
 */
class RotatableComponentDrawerActivity : ComponentDrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        super.onCreate(savedInstanceState)
    }
}
