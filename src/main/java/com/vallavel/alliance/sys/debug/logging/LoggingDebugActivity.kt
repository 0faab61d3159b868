/*
 * Supplies the logging debug fragment, built from the given arguments, and the screen title to the
 * base debug activity through its two overrides.
 */
package com.vallavel.alliance.sys.debug.logging

import android.os.Bundle
import com.vallavel.alliance.ui.activities.base.AllianceBMSActivity
import com.vallavel.alliance.ui.fragments.base.BaseDebugScreenFragment

/**
 * Host of the "logging-debug" deep link (registered by DebugUtil.registerLoggingDebugScreen).
 */
class LoggingDebugActivity : AllianceBMSActivity() {
    override fun getDebugFragment(args: Bundle): BaseDebugScreenFragment = LoggingDebugFragment.create(args)

    override fun getScreenTitle(): String? = "Logging Debug"
}
