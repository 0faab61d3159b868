package com.vallavel.alliance.ui.fragments.webview

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * A plain web view of a partner page: the `link` of an `open_webview` deep link, else the web
 * link of its component. Unlike the Alliance web view it adds no language or user parameters.
 */
open class PartnerWebViewFragment : BaseWebviewFragment() {

    override fun loadComponentForWebView() {
        super.loadComponentForWebView()
        mInitialUrl = arguments?.getString("link") ?: mWebviewComponent?.webLink
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()): PartnerWebViewFragment {
            val fragment = PartnerWebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
