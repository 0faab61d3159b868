/*
 * Extends ViewPager so that paging can be switched off and so that code can jump to a tab chosen
 * by a uri, a lookup key or a component key and guid. All positioning goes through the tab
 * metadata list handed in by setTabUris. Every jump re-enables paging, so a lock set with
 * setPagingEnabled(false) lasts only until the next positioning call. Any requested position
 * outside the adapter's range falls back to the first tab.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.sys.tab.MenuTabInfo
import com.vallavel.alliance.sys.util.MenuUtil

/**
 * ViewPager whose paging can be switched off and that can move to the tab
 * matching a uri, lookup key or component key.
 */
class AllianceViewPager : ViewPager {
    /**
     * Gates touch handling, touch interception and canScroll. Every setPagerPosition* method sets
     * it back to true.
     */
    private var isPagingEnabled = true
    /**
     * Holds the list that all lookups search. It stays empty until setTabUris is called, and while
     * it is empty every search finds nothing.
     */
    private var tabUris: List<MenuTabInfo> = ArrayList()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With paging off this returns false, so the pager does not consume the touch.
        return this.isPagingEnabled && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            return this.isPagingEnabled && super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException thrown by the superclass is logged here and the event is
            // not intercepted, rather than the exception propagating.
            e.printStackTrace()
        }
        return false
    }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return this.isPagingEnabled && super.canScroll(v, checkV, dx, x, y)
    }

    /**
     * @param enabled - is paging enabled
     */
    fun setPagingEnabled(enabled: Boolean) {
        this.isPagingEnabled = enabled
    }

    fun getPagingStatus(): Boolean? {
        return this.isPagingEnabled
    }

    fun setTabUris(uris: List<MenuTabInfo>) {
        this.tabUris = uris
    }

    /**
     * Runs the same three matches in the same order as setToUriPosition but only reports whether
     * any tab matched. For a host of open_webview or open_alliance_webview, the host extracted by
     * MenuUtil is compared instead of the raw host.
     */
    fun shouldSwitchTabsToUri(uri: Uri): Boolean {
        var host = uri.host ?: ""
        val webviewHost = if (host == "open_webview" || host == "open_alliance_webview") MenuUtil.getWebviewHost(uri) else null
        if (this.tabUris.count { it.lookupKey.equals(webviewHost ?: host, ignoreCase = true) } > 0) return true
        val stringUri = uri.toString()
        if (this.tabUris.count { it.deeplink.equals(stringUri, ignoreCase = true) } > 0) return true
        if (this.tabUris.count { Uri.parse(it.deeplink).host == (webviewHost ?: uri.host) } > 0) return true
        return false
    }

    fun setToUriPosition(uri: Uri) {
        var host = uri.host ?: ""
        val webviewHost = if (host == "open_webview" || host == "open_alliance_webview") MenuUtil.getWebviewHost(uri) else null
        // This lookup-key match ignores case. The deeplink match below ignores case.
        var tab = this.tabUris.firstOrNull { it.lookupKey.equals(webviewHost ?: host, ignoreCase = true) }
        // firstOrNull takes the first matching tab. If that tab has no position, this stage gives
        // up and later matching tabs in the stage are not tried.
        if (tab?.position != null) {
            setPagerPosition(tab.position!!)
            return
        }

        val stringUri = uri.toString()
        tab = this.tabUris.firstOrNull { it.deeplink.equals(stringUri, ignoreCase = true) }
        if (tab?.position != null) {
            setPagerPosition(tab.position!!)
            return
        }

        // This last stage compares hosts only. When no stage matches, the current page is left
        // unchanged.
        tab = this.tabUris.firstOrNull { Uri.parse(it.deeplink).host == (webviewHost ?: uri.host) }
        if (tab?.position != null) {
            setPagerPosition(tab.position!!)
            return
        }
    }

    fun setPagerPositionOneIndexed(position: Int) {
        // Converts from 1-based to 0-based, so 1 maps to index 0. An input of 0 becomes -1, which
        // setPagerPosition turns into 0.
        setPagerPosition(position - 1)
    }

    fun setPagerPositionByKey(key: String) {
        val numberOfTabs = adapter?.count ?: 0

        val tab = this.tabUris.firstOrNull { it.lookupKey.equals(key, ignoreCase = true) }
        // An unknown key or a tab without a position both map to index 0.
        val position = tab?.position ?: 0

        // re-enable paging in case it was locked
        this.setPagingEnabled(true)
        // With 3 tabs, a stored position of 5 lands on tab 0. With no adapter the range is empty,
        // so the result is always 0.
        this.currentItem = if (position in 0 until numberOfTabs) {
            position
        } else {
            // Default to first tab
            0
        }
    }

    fun setPagerPositionByComponentKeyAndGuid(key: String?, guid: String? = null) {
        val numberOfTabs = adapter?.count ?: 0

        // When a guid is given, both the key and the guid must match. Otherwise the first tab
        // whose key matches wins.
        val tab = if (guid != null) {
            this.tabUris.firstOrNull { it.componentLookupKey.equals(key, ignoreCase = true) && it.guid == guid }
        } else {
            this.tabUris.firstOrNull { it.componentLookupKey.equals(key, ignoreCase = true) }
        }
        val position = tab?.position ?: 0

        // re-enable paging in case it was locked
        this.setPagingEnabled(true)
        this.currentItem = if (position in 0 until numberOfTabs) {
            position
        } else {
            // Default to first tab
            0
        }
    }

    fun setPagerPosition(position: Int) {
        val numberOfTabs = adapter?.count ?: 0
        // re-enable paging in case it was locked
        this.setPagingEnabled(true)
        // Clamps by falling back to the first tab. For example, with 4 tabs a position of 4 or -1
        // becomes 0.
        this.currentItem = if (position < 0 || position >= numberOfTabs) {
            // Default to first tab
            0
        } else {
            position
        }
    }
}
