/*
 * Handles an internal link by starting HivemindDebugActivity with the link's bundle as its extras;
 * the uri itself is never read.
 */
package com.vallavel.alliance.sys.hivemind

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.sys.hivemind.ui.HivemindDebugActivity
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable

/** Opens the HiveMind debug screen for the "hivemind-debug" internal link. */
class HivemindDebugDeepLinkable : DeepLinkable {
    override fun handleDeepLink(context: Context?, uri: Uri, data: Bundle) {
        // With a null context nothing happens: no activity starts and nothing is reported.
        context?.let {
            val intent = Intent(it, HivemindDebugActivity::class.java).putExtras(data)
            it.startActivity(intent)
        }
    }
}
