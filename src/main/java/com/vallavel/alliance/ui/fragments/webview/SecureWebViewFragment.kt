/*
 * Shows a secure web page. loadComponentForWebView picks the component and the starting URL, and
 * setupWebView turns off caching. onResume and onPause add and remove FLAG_SECURE on the host
 * activity's window. onDestroyView wipes the cache and history before the base class tears down
 * the view.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.core.os.bundleOf
import com.vallavel.alliance.constants.Components
import com.vallavel.alliance.sys.providers.ComponentProvider

/**
 * The `secure_webview` component's page (its `url`, or the link's `url`/`link`). Nothing of the
 * page is cached or kept after it closes, and the screen may not be captured while it shows.
 */
open class SecureWebViewFragment : BaseWebviewFragment() {

    override fun loadComponentForWebView() {
        super.loadComponentForWebView()
        val lookupKey = Components.SecureWebView.LOOKUP_KEY
        if (mWebviewComponent == null) {
            // The lookup runs only if the base class found no component. It tries the group_uuid
            // scope first, then the global lookup.
            mWebviewComponent = arguments?.getString("group_uuid")?.let { ComponentProvider.component(lookupKey, it) }
                ?: ComponentProvider.component(lookupKey)
        }
        val url = Components.SecureWebView.Configurations.URL
        // The URL comes from the argument named by the url key, then the "link" argument, then the
        // component's configuration.
        mInitialUrl = arguments?.getString(url) ?: arguments?.getString("link")
            ?: mWebviewComponent?.getStringConfigurationOrNull(url)
    }

    override fun setupWebView() {
        super.setupWebView()
        mWebView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        // The flag is cleared before super.onPause, so the shared activity window is not left
        // capture-blocked for other screens.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onPause()
    }

    override fun onDestroyView() {
        // Passing true to clearCache also deletes the disk cache files, not only the memory cache.
        mWebView?.clearCache(true)
        mWebView?.clearHistory()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()): SecureWebViewFragment {
            val fragment = SecureWebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
