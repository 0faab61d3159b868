package com.vallavel.alliance.sys.util

import android.content.Context
import android.net.Uri
import com.vallavel.alliance.components.menu.MenuItem
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.tab.MenuTabInfo
import java.net.URISyntaxException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object MenuUtil {

    fun buildMenu(menuItem: MenuTreeItem, gId: String = "-1", depth: Int = 0, shouldShowIcons: Boolean = false): MenuItem {
        val item =  MenuItem.fromMenuTreeItem(gId, menuItem, shouldShowIcons, depth)

            // Children get this item's id as gId and one more level of depth.
            item.submenu = menuItem.subMenuItems.map {
                buildMenu(it, menuItem.id, item.depth + 1, shouldShowIcons)
            }.toMutableList()

        return item
    }

    fun flattenMenuHosts(menu: Menu): List<String> {
        val lookupKeys = mutableListOf<String>()


        menu.menuItems.forEach {
            if (isWebview(it.deepLink)) {
                lookupKeys.add(getWebviewHost(it.deepLink))
            } else {
                lookupKeys.add(getHostLookupKey(it.deepLink))
            }

            if (it.hasSubMenu) {
                lookupKeys.addAll(getSubmenuDeeplinks(it))
            }
        }

        // Drop keys that could not be resolved
        lookupKeys.removeAll { it.isEmpty() }

        return lookupKeys
    }

    fun flattenTabHosts(persona: Persona, menuItems : List<MenuTreeItem>): Map<String, String> {
        val masterList = mutableMapOf<String, String>()

        menuItems.forEach {
            // Webview items are skipped together with their whole submenu.
            if (!isWebview(it.deepLink)) {
                val hostPair = getHostPair(it.deepLink)

                // Duplicate keys from later items or tabs overwrite earlier ones.
                val component = persona.component(hostPair)

                if (component?.hasTabs() == true) {
                    masterList.putAll(getTabLookupMap(component))
                }

                if (it.hasSubMenu) {
                    masterList.putAll(flattenTabHosts(persona, it.subMenuItems))
                }
            }
        }

        return masterList
    }

    private fun getTabLookupMap(component: Component): Map<String, String> {
        val lookupMap = mutableMapOf<String, String>()

        component.navigation("tabs")?.menu?.forEach { tabMenuItem ->
            if (!isWebview(tabMenuItem.deepLink)) {
                // Each tab's lookup key maps to its owning component's key, in the same
                // "host|guid" form.
                lookupMap[getHostLookupKey(tabMenuItem.deepLink)] = getHostKeyWithGuid(component.lookupKey, component.groupUuid)
            }
        }

        return lookupMap
    }

    fun getMenuTabInfoList(context: Context?, menuItems : List<MenuTreeItem>) : List<MenuTabInfo> {
        val masterList = mutableListOf<MenuTabInfo>()

        var badLookupCount = 0

        menuItems.forEachIndexed { index, menuTreeItem ->
            val menuTabInfo = getMenuTabInfo(context, menuTreeItem)
            if (menuTabInfo.lookupKey.isNullOrEmpty()) {
                badLookupCount++
            } else {
                // Position counts only kept items. For A, B (no key), C, item C gets position 1.
                menuTabInfo.position = (index - badLookupCount)
                masterList.add(menuTabInfo)
            }
        }

        return masterList
    }

    private fun getMenuTabInfo(context: Context?, menuItem : MenuTreeItem) : MenuTabInfo {
        try {
            // A null context or lookupKey gives a default MenuTabInfo instead of a parsed one.
            if (context == null) return MenuTabInfo()
            if (menuItem.lookupKey == null) return MenuTabInfo()

            val uri = Uri.parse(menuItem.deepLink)

            return MenuTabInfo(
                lookupKey = menuItem.lookupKey,
                deeplink = menuItem.deepLink,
                componentLookupKey = uri.host,
                guid = uri.getQueryParameter("group_uuid")
            )

        }catch (e: URISyntaxException) {

        }
        return MenuTabInfo()
    }

    private fun getSubmenuDeeplinks(menuItem: MenuTreeItem): List<String> {
        val lookupKeys = mutableListOf<String>()

        if (isWebview(menuItem.deepLink)) {
            lookupKeys.add(getWebviewHost(menuItem.deepLink))
        } else {
            // Submenu entries use the bare host without group_uuid, unlike getHostLookupKey. The
            // full deeplink is added as well.
            lookupKeys.add(getHostPair(menuItem.deepLink).first)
        }

        lookupKeys.add(menuItem.deepLink)

        menuItem.subMenuItems.forEach {
            lookupKeys.addAll(getSubmenuDeeplinks(it))
        }

        return lookupKeys
    }

    private fun isWebview(deepLink: String) : Boolean {
        // Plain substring match, so these words anywhere in the link, query included, count.
        return deepLink.contains("open_webview") || deepLink.contains("open_alliance_webview")
    }

    private fun getWebviewHost(deeplink: String) : String {
        try {
            val uri = Uri.parse(deeplink)
            return getWebviewHost(uri)
        } catch (e: URISyntaxException) {
            return ""
        }
    }

    /**
     * Falls back from component_lookup_key to link, then to the whole URI string.
     */
    fun getWebviewHost(uri: Uri) : String {
        return uri.getQueryParameter("component_lookup_key")
            ?: uri.getQueryParameter("link")
            ?: uri.toString()
    }

    private fun getHostPair(deepLink: String) : Pair<String, String?> {
        try {
            val uri = Uri.parse(deepLink)
            val groupUuid = uri.getQueryParameter("group_uuid")
            // Only the internal scheme yields a host. Other schemes and a null scheme give ("",
            // null).
            if (uri.scheme.equals(ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME))) {
                return Pair(uri.host ?: "", groupUuid)
            }
        }catch (e: URISyntaxException) {

        }
        return Pair("", null)
    }

    private fun getHostLookupKey(deepLink: String) : String {
        try {
            val uri = Uri.parse(deepLink)
            val groupUuid = uri.getQueryParameter("group_uuid")
            if (uri.scheme.equals(ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME))) {
                // Host "news" with group_uuid "g1" gives "news|g1". Without group_uuid it is just
                // "news".
                return if (groupUuid != null) {
                    "${uri.host}|$groupUuid"
                }
                else {
                    uri.host ?: ""
                }
            }
        }catch (e: URISyntaxException) {

        }
        return ""
    }

    fun getHostKeyWithGuid(host: String, guid: String?) = if (guid != null) "$host|$guid" else host

    fun getMenuInfoFromString(json: String?) : MenuTabInfo? {
        try {
            json?.let {
                // Null or undecodable JSON gives null. Every exception is swallowed.
                return Json.decodeFromString<MenuTabInfo>(json)
            }
        } catch (ex: Exception) {
        }
        return null
    }
}
