/*
 * Handles the deep link by starting LoggingDebugActivity with the link's arguments as extras. The
 * uri itself is not read.
 */
package com.vallavel.alliance.sys.debug.logging

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.util.android.PackageUtils

/** Opens the logging debug screen for the "logging-debug" host. */
class LoggingDebugDeepLinkable : DeepLinkable {
    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        // Without a context no activity can start, so the link is dropped.
        if (context == null) return
        PackageUtils.safeLaunchIntent(context, Intent(context, LoggingDebugActivity::class.java).putExtras(args))
    }
}
