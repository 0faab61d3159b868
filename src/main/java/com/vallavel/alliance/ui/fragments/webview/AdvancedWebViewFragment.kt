package com.vallavel.alliance.ui.fragments.webview

import android.os.Bundle
import androidx.core.os.bundleOf
import com.vallavel.alliance.constants.Components
import com.vallavel.alliance.sys.providers.ComponentProvider

/**
 * The `advanced_webview` component's page: its url, browser bar, pull to refresh, forced clicks
 * out of the app and extra request headers come from the component, and the deep link's own
 * parameters win over it.
 */
open class AdvancedWebViewFragment : BaseWebviewFragment() {

    private var mHeaderParams: Map<String, String> = emptyMap()

    override fun loadComponentForWebView() {
        super.loadComponentForWebView()
        val lookupKey = Components.AdvancedWebView.LOOKUP_KEY
        if (mWebviewComponent == null) {
            mWebviewComponent = arguments?.getString("group_uuid")?.let { ComponentProvider.component(lookupKey, it) }
                ?: ComponentProvider.component(lookupKey)
        }
        val component = mWebviewComponent
        val args = arguments

        // handleArguments has already read the link's values; the component fills what the link
        // leaves out.
        with(Components.AdvancedWebView.Configurations) {
            if (args?.getString(SHOW_BROWSER_BAR) == null) {
                mShouldShowNavigation = component?.getBooleanConfiguration(SHOW_BROWSER_BAR) ?: false
            }
            if (args?.getString(DISABLE_PULL_TO_REFRESH) == null) {
                mShouldDisableRefreshing = component?.getBooleanConfiguration(DISABLE_PULL_TO_REFRESH) ?: false
            }
            if (args?.getString(FORCE_CLICKS) == null) {
                mForceClicksOutOfApp = component?.getBooleanConfiguration(FORCE_CLICKS) ?: false
            }
            mInitialUrl = args?.getString(URL) ?: args?.getString("link")
                ?: component?.getStringConfigurationOrNull(URL)
            mHeaderParams = component?.getJsonConfiguration(HEADER_PARAMS, Map::class.java)
                ?.entries
                ?.mapNotNull { (key, value) -> if (key != null && value != null) key.toString() to value.toString() else null }
                ?.toMap()
                ?: emptyMap()
        }
    }

    override fun getAdditionalHeaders(): Map<String, String> {
        return mHeaderParams
    }

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()): AdvancedWebViewFragment {
            val fragment = AdvancedWebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
