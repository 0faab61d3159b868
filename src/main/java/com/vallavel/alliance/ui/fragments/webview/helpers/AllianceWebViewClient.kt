/*
 * Decides, for each link a WebView follows, whether it loads in place or is handed off. Both
 * shouldOverrideUrlLoading overrides convert the request to a Uri and delegate to
 * allianceShouldOverrideUrlLoading. That method tries a view-pager tab switch, then an external
 * intent, then an internal-webview deeplink activity. Each hand-off stops loading and returns
 * true; otherwise false lets the WebView load the URL.
 */
package com.vallavel.alliance.ui.fragments.webview.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.forceClicksOutOfApp
import com.vallavel.alliance.sys.providers.isModalDeeplink
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager

/**
 * forceOutOfApp pushes every non-modal link outside the app; showBrowserBar or hasUpNavigation
 * stop unknown-host links from opening a new internal browser; with no viewPager, no tab switch
 * occurs.
 */
open class AllianceWebViewClient(private val forceOutOfApp: Boolean = false, private val showBrowserBar: Boolean = false, private val viewPager: AllianceViewPager? =  null, private val hasUpNavigation: Boolean = false) : WebViewClient() {

    @Suppress("DEPRECATION")
    @Deprecated("This method is no longer being used in Android 7+")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        return allianceShouldOverrideUrlLoading(view, uri)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        return allianceShouldOverrideUrlLoading(view, uri, request.isRedirect)
    }

    open fun allianceShouldOverrideUrlLoading(view: WebView, uri: Uri): Boolean {
        return allianceShouldOverrideUrlLoading(view, uri, false)
    }

    open fun allianceShouldOverrideUrlLoading(view: WebView, uri: Uri, isRedirect: Boolean): Boolean {
        // Order matters: a URI the view pager maps to a tab switches tabs even if a pop-out rule
        // also matches, and pop-out wins over the internal browser.
        return when {
            viewPager?.shouldSwitchTabsToUri(uri) ?: false -> {
                view.stopLoading()
                viewPager?.setToUriPosition(uri)
                true
            }
            shouldAlwaysPopOut(view.context, uri, isRedirect) -> {
                view.stopLoading()
                sendExternalIntent(view.context, uri)
                true
            }
            shouldAlwaysPopInternalBrowser(view, uri, isRedirect) -> {
                view.stopLoading()
                val intent = Intent(Intent.ACTION_VIEW, UriProvider.createOpenWebviewDeeplink(uri))
                view.context.startActivity(intent)
                true
            }
            shouldAlwaysKeepInternal(view.context, uri, isRedirect) -> {
                false
            }
            else -> {
                false
            }
        }
    }

    open fun shouldAlwaysPopOut(context: Context?, uri: Uri, isRedirect: Boolean): Boolean {
        // False for a null context; otherwise true for the internal and ROVER_URL_SCHEME schemes,
        // tel, mailto, sms, smsto, intent, links flagged by forceClicksOutOfApp, and any non-modal
        // link when forceOutOfApp is set.
        return context != null && (uri.scheme == context.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)
                || uri.scheme == ResourceProvider.getString("ROVER_URL_SCHEME", "rv-ignore") || uri.scheme == "tel" || uri.scheme == "mailto"
                || uri.scheme == "sms" || uri.scheme == "smsto" || uri.scheme == "intent"
                || uri.forceClicksOutOfApp() || (!uri.isModalDeeplink() && forceOutOfApp))
    }

    open fun shouldAlwaysKeepInternal(context: Context?, uri: Uri, isRedirect: Boolean): Boolean {
        return !forceOutOfApp
    }

    // Modal deeplinks always open in the internal browser; other links only when they leave known hosts
    open fun shouldAlwaysPopInternalBrowser(view: WebView, uri: Uri, isRedirect: Boolean): Boolean {
        return !isRedirect && (uri.isModalDeeplink() || (!(view.url.equals(uri.toString())) && !(uri.host?.contains("alliance") ?: false) &&
                !(uri.host?.contains("adeptfeeds") ?: false) && !(uri.host?.contains("fanreachdata") ?: false) && !(uri.host?.contains("youtube") ?: false) &&
                !(uri.host?.contains("ticketmaster") ?: false) && !showBrowserBar && !hasUpNavigation))
    }

    open fun sendExternalIntent(context: Context, uri: Uri) {
        var finalUri = uri
        if (ReflectionUtil.needToResolveParameters(uri.toString()).first) {
            finalUri = UriProvider.parseUri(uri)
        }

        // Scheme and host come from the original uri, not finalUri; internal-scheme links whose
        // target is not a top-level menu component get the is-detail query parameter.
        finalUri = if (uri.scheme == ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) && !isComponentTopLevel(uri.host ?: "", uri)) {
            UriProvider.addIsDetailQueryParam(finalUri)
        } else {
            finalUri
        }
        val intent = Intent(Intent.ACTION_VIEW, finalUri)
        PackageUtils.safeLaunchIntent(context, intent)
    }

    private fun isComponentTopLevel(host: String, uri: Uri): Boolean {
        // For the open-webview hosts, the component_lookup_key or link query parameter is looked
        // up in the current persona's menu keys; any other host is looked up itself.
        return when (host) {
            "open_webview", "open_alliance_webview" -> {
                AppPersonaProvider.currentPersona.menuComponentLookupKeys.contains(uri.getQueryParameter("component_lookup_key")) ||
                        AppPersonaProvider.currentPersona.menuComponentLookupKeys.contains(uri.getQueryParameter("link"))
            }
            else -> {
                AppPersonaProvider.currentPersona.menuComponentLookupKeys.contains(host)
            }
        }
    }
}
