package com.vallavel.alliance.ui.util

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ActivitySinglepaneDrawerBinding
import com.vallavel.alliance.core.databinding.VwNavigationComponentBinding
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.RoutingProvider
import com.vallavel.alliance.sys.tab.MenuTabInfo
import com.vallavel.alliance.sys.util.GeneralUtils
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.URISyntaxException
import kotlin.ranges.coerceAtMost
import timber.log.Timber

/**
 * A utility class for setting up some navigation components and navigation drawer in a standard that
 * allows multiple activities to share connected UI elements and actions, such as the bottom nav bar,
 * right aligned drawer, etc.
 */
object NavigationDrawerHelper {

    /** Base id for bottom nav items whose menu id is not numeric **/
    private const val DEFAULT_ID = 45000

    private const val ROUTE_URL = "route_url"
    private const val MENU_TAB_INFO = "menu_tab_info"
    private const val GROUP_UUID = "group_uuid"
    private const val LINK_URI = "link"
    private const val COMPONENT_URI_LOOKUP_KEY = "component_uri_lookup_key"
    private const val COMPONENT_LOOKUP_KEY = "component_lookup_key"
    private const val OPEN_ALLIANCE_WEBVIEW = "open_alliance_webview"
    private const val OPEN_WEBVIEW = "open_webview"
    private const val ADVANCED_WEBVIEW = "advanced_webview"
    private const val JUDO_REPEATABLE_SCREEN = "judo_repeatable_screen"

    /**
     * Sets up bottom navigation for a given [Menu], using the provided [MenuItem.OnMenuItemClickListener] for the
     * "more" button, and generating the remaining items from the [Menu] items.
     *
     * @param binding The [ActivitySinglepaneDrawerBinding] to use
     * @param menu The [Menu] to populate the bottom nav with
     * @param currentUri The [Uri] of the currently displayed screen, used to decide which item is checked
     * @param menuTabInfo The [MenuTabInfo] of the currently displayed screen
     * @param moreButtonListener The [MenuItem.OnMenuItemClickListener] to use if the "more" button is pressed
     */
    fun setupBottomNav(
        binding: ActivitySinglepaneDrawerBinding?,
        menu: Menu,
        currentUri: Uri? = null,
        menuTabInfo: MenuTabInfo? = null,
        moreButtonListener: MenuItem.OnMenuItemClickListener
    ) {
        binding?.mainBottomNav?.apply {
            val colorBackground = ColorProvider.getColor("style_config.bottom_tab_nav_background_color")
            setBackgroundColor(colorBackground)
            visibility = View.VISIBLE
            itemIconTintList = getColorStateList()
            itemTextColor = getColorStateList()
            this.menu.clear()

            // SUBLIST non more button items
            val numItems = maxItemCount - 1
            // Reserves the last slot for the "more" button, and coerceAtMost keeps subList in
            // range for short menus. With maxItemCount 5, at most four menu items are shown; with
            // a three-item menu, all three are shown.
            val currentMenuItems = menu.menuItems.subList(0, numItems.coerceAtMost(menu.menuItems.size))

            // Loop through the menu items and set whether or not they are checkable.
            currentMenuItems.forEach { menuTreeItem ->
                menuTreeItem.isCheckable = isCheckable(menuTreeItem)
            }

            currentMenuItems.forEachIndexed { index, menuTreeItem ->
                val activateMenuItem = shouldCheckMenuItem(currentUri, menuTreeItem.deepLinkUri(), menuTabInfo)
                // Non-numeric ids fall back to a position-based id. For example, the third item
                // with id "home" becomes 45002, and the "more" button takes DEFAULT_ID plus the
                // shown item count.
                val id = menuTreeItem.id.toIntOrNull() ?: (DEFAULT_ID + index)
                addBottomMenuItem(
                    bottomNavigationView = this,
                    id = id,
                    position = index,
                    display = menuTreeItem.displayName,
                    iconIdentifier = menuTreeItem.iconIdentifier,
                    checkable = menuTreeItem.isCheckable,
                    checked = activateMenuItem,
                    link = menuTreeItem.deepLink,
                    onClickListener = MenuItem.OnMenuItemClickListener {
                        // Clear the check so the tapped item doesn't stay selected just because it
                        // was tapped. Returning true consumes the click after launching the deep
                        // link.
                        if (it.isCheckable) {
                            it.isChecked = false
                        }
                        // Launch the item's deep link
                        PackageUtils.safeLaunchUrl(this.context, menuTreeItem.deepLink)
                        true
                    }
                )
            }

            addBottomMenuItem(
                bottomNavigationView = this,
                id = DEFAULT_ID + currentMenuItems.size,
                position = currentMenuItems.size,
                display = ResourceProvider.getString(R.string.bottom_tab_nav_more_label_android),
                iconIdentifier = "more_menu",
                checkable = true,
                checked = false,
                onClickListener = moreButtonListener
            )

            // Reapply the checkable state to every item except the "more" button
            for (i in 0 until this.menu.size()) {
                val item = this.menu.getItem(i)
                // The last item is always the "more" button added above, so it keeps checkable =
                // true. Positions with no matching tree item become non-checkable.
                if (i < this.menu.size() - 1) {
                    item.isCheckable = currentMenuItems.getOrNull(i)?.isCheckable ?: false
                }
            }
        }
    }

    private fun addBottomMenuItem(
        bottomNavigationView: BottomNavigationView?,
        id: Int,
        position: Int,
        display: String,
        iconIdentifier: String,
        checkable: Boolean = true,
        checked: Boolean = false,
        link: String? = null,
        onClickListener: MenuItem.OnMenuItemClickListener
    ) {
        val drawable = ResourceProvider.getDrawable(iconIdentifier)
        val newMenuButton = bottomNavigationView?.menu?.add(android.view.Menu.NONE, id, position, display)?.apply {
            icon = drawable
            setOnMenuItemClickListener(onClickListener)
            isChecked = checked
            isCheckable = checkable
        }

        // The intent holds the link and its parsed args, which updateBottomNav later reads back
        // through intent.data and intent.extras. If building it fails, the item simply has no
        // intent.
        link?.let {
            try {
                val linkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                linkIntent.putExtras(GeneralUtils.generateArgsFromIntent(linkIntent))
                newMenuButton?.intent = linkIntent
            } catch (e: URISyntaxException) {
                Timber.v("Unable to set uri to bottom nav menu item")
            } catch (e: NullPointerException) {
                Timber.v("Unable to set uri to bottom nav menu item due to null uri")
            }
        }
    }

    /**
     * Sets up navigationDrawer
     *
     * @param toolbar The [Toolbar] to remove the navigation icon off of if necessary
     * @param navigationComponentBinding The [VwNavigationComponentBinding] to use
     */
    fun setupNavigationDrawerForRightNav(
        toolbar: Toolbar?,
        navigationComponentBinding: VwNavigationComponentBinding?,
    ) {
        // The pane moves to the right edge, and the toolbar navigation icon is removed, only when
        // the pane uses DrawerLayout layout params.
        if (navigationComponentBinding?.rightAligned == true) {
            navigationComponentBinding.navDrawerPane.layoutParams.let { layoutParams ->
                if (layoutParams is DrawerLayout.LayoutParams) {
                    layoutParams.gravity = Gravity.RIGHT
                    toolbar?.navigationIcon = null
                }
            }
        }
    }

    /** Updates the currently selected bottom nav state to sync with the currently visible component displayed on screen **/
    fun updateBottomNav(bottomNavigationView: BottomNavigationView, extras: Bundle?, currentComponentKey: String? = null, currentComponentGuid: String? = null) {
        // With no extras, the current selection is left unchanged.
        if (extras == null) return
        val uri = try {
            extras.getString(ROUTE_URL)?.let { Uri.parse(it) }
        } catch (e: URISyntaxException) {
            null
        }

        val menuTabInfo = MenuUtil.getMenuInfoFromString(extras.getString(MENU_TAB_INFO))
        val componentLookupKey = getComponentKeyForLookup(uri = uri, extras = extras)
        // Selection priority per item: same parent tab, then identical route URL, then equal
        // component lookup key; if nothing matched earlier, the last item (the "more" button) is
        // checked. Two null lookup keys compare equal, so an item without a link matches a screen
        // whose route URL is missing.
        for (i in 0 until bottomNavigationView.menu.size()) {
            val menuItem = bottomNavigationView.menu.getItem(i)
            val menuItemUri = menuItem.intent?.data
            val menuItemExtras = menuItem.intent?.extras ?: bundleOf()
            val menuItemComponentLookupKey = getComponentKeyForLookup(uri = menuItemUri, extras = menuItemExtras)
            if (menuTabInfo != null && menuItem.hasMenuTabInfoAndIsSameParent(menuTabInfo, currentComponentKey, currentComponentGuid)) {
                menuItem.isChecked = true
                break
            } else if (menuItemUri != null && menuItemUri.toString() == uri.toString()) {
                menuItem.isChecked = true
                break
            } else if (componentLookupKey == menuItemComponentLookupKey) {
                menuItem.isChecked = true
                break
            }
            else if (i == bottomNavigationView.menu.size() - 1) {
                menuItem.isChecked = true
                break
            }
        }
    }

    /** Checks whether [menuTabInfo] has a parent lookup key and the [MenuItem]'s link points to the current parent key and guid **/
    private fun MenuItem.hasMenuTabInfoAndIsSameParent(menuTabInfo: MenuTabInfo, currentParentKey: String?, currentParentGuid: String?): Boolean {
        // Only counts as a match when menuTabInfo has a parent lookup key; the link's host and
        // group_uuid must both equal the current key and guid. Any exception yields false.
        try {
            val itemUri = this.intent?.data
            val itemParentKey = itemUri?.host
            val itemParentGuid = itemUri?.getQueryParameter(GROUP_UUID)
            if (menuTabInfo.parentLookupKey != null) {
                if (itemParentKey == currentParentKey && itemParentGuid == currentParentGuid) {
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /** Gets the ComponentKey used for finding matching values between the provided [Uri], the current [Uri], and [MenuItem] **/
    private fun getComponentKeyForLookup(uri: Uri?, extras: Bundle): String? {
        // Webview and judo hosts are keyed by component key plus group uuid, open_webview by its
        // link extra, and other hosts by the host itself. A null uri gives a null key.
        return if (uri != null) {
            when (uri.host) {
                OPEN_ALLIANCE_WEBVIEW -> {
                    getCombinedComponentLookupKey(extras)
                }
                OPEN_WEBVIEW -> {
                    extras.getString(LINK_URI)
                }
                ADVANCED_WEBVIEW -> {
                    getCombinedComponentLookupKey(extras)
                }
                JUDO_REPEATABLE_SCREEN -> {
                    getCombinedComponentLookupKey(extras, JUDO_REPEATABLE_SCREEN)
                }
                else -> {
                    uri.host
                }
            }
        } else {
            null
        }
    }

    /** Returns a combined key of a components lookup key and group uuid if present **/
    fun getCombinedComponentLookupKey(extras: Bundle, overrideComponentKey: String? = null): String? {
        // Precedence is override, then component_uri_lookup_key, then component_lookup_key. For
        // example, "news" with group uuid "abc" gives "news-abc"; with no key but a uuid, the
        // result is "null-abc".
        val componentKey = overrideComponentKey ?: extras.getString(COMPONENT_URI_LOOKUP_KEY) ?: extras.getString(COMPONENT_LOOKUP_KEY)
        val groupUuid = extras.getString(GROUP_UUID)
        return if (groupUuid != null) "$componentKey-$groupUuid" else componentKey
    }

    private fun getColorStateList(): ColorStateList {
        // ColorStateList uses the first state that matches, so checked and pressed get the active
        // color before the unchecked and disabled entries are tried.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            ColorProvider.getColor("style_config.bottom_tab_nav_active_foreground_color"),
            ColorProvider.getColor("style_config.bottom_tab_nav_active_foreground_color"),
            ColorProvider.getColor("style_config.bottom_tab_nav_inactive_foreground_color"),
            ColorProvider.getColor("style_config.bottom_tab_nav_inactive_foreground_color")
        )

        return ColorStateList(states, colors)
    }

    /**
     * Checks the [MenuItem] based on whether or not it's [Uri] matches the [Uri] of the current screen
     *
     * @param uri The [Uri] of the current screen
     * @param menuUri The [Uri] associated with the [MenuItem]
     * @param menuTabInfo The [MenuTabInfo] of the current screen
     *
     * @return Whether or not the selected [MenuItem] should be checked based on it's matching url parameters with the current [Uri] **/
    fun shouldCheckMenuItem(
        uri: Uri?,
        menuUri: Uri,
        menuTabInfo: MenuTabInfo?
    ): Boolean {
        // Early return if the passedInUri is null
        if (uri == null) return false

        val uriHost = uri.host

        // A matching parent lookup key takes precedence over the host comparison. When menuTabInfo
        // is null, this branch is taken only for a uri with no host.
        if (uriHost == menuTabInfo?.parentLookupKey) {
            val lookupKey = uri.getQueryParameter(COMPONENT_LOOKUP_KEY)
            return lookupKey != null && lookupKey == menuUri.getQueryParameter(COMPONENT_LOOKUP_KEY)
        } else if (uriHost != menuUri.host) {
            return false
        } else if (uri.host == OPEN_ALLIANCE_WEBVIEW || uri.host == ADVANCED_WEBVIEW) {
            val lookupKey = uri.getQueryParameter(COMPONENT_LOOKUP_KEY)
            return lookupKey != null && lookupKey == menuUri.getQueryParameter(COMPONENT_LOOKUP_KEY)
        }

        // For any other host, a matching host alone is enough to check the item.
        return true
    }

    /**
     * Returns whether the [MenuTreeItem] should be checkable in the bottom nav.
     * Items whose deep link is handled by a native provider or opens a screen with a back button are not checkable.
    */
    private fun isCheckable(menuTreeItem: MenuTreeItem): Boolean {
        try {
            val uri = menuTreeItem.deepLinkUri()
            // A link with no host is looked up as an empty host name.
            val deepLinkHost = uri.host ?: ""

            val deepLinkQueryBundle = bundleOf()
            uri.let {
                for (paramName in it.queryParameterNames) {
                    deepLinkQueryBundle.putString(paramName, it.getQueryParameter(paramName))
                }
            }

            // Links handled by a native provider, or opening a screen with a back button, are not
            // checkable, so tapping them never leaves them selected.
            if (ProviderManager.canProviderHandleDeepLink(deepLinkHost) || RoutingProvider.getInstance().shouldActivityHaveBackButton(uri, deepLinkHost, deepLinkQueryBundle)){
                return false
            }
        } catch (e: URISyntaxException) {
            // Do nothing - still want the default to be "true"
        }

        // Otherwise, stay default
        return true
    }
}
