package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * Handles the internal deep links whose host it is registered under with ProviderManager.
 */
interface DeepLinkable {
    fun handleDeepLink(context: Context?, uri: Uri, data: Bundle)
}
