/*
 * Wraps one configured MenuTreeItem as a node of the displayed menu. It holds the node's children
 * in submenu, its owning AllianceMenu, its depth and a bit set of checked, hidden and enabled
 * states. AllianceMenu reads isVisible and the open state when flattening the tree. The view layer
 * uses displayName, the background colour resource and the accessibility text. The open state is
 * kept apart from the bit set and changes only through setSubmenuOpen.
 */
package com.vallavel.alliance.components.menu

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.sys.util.LiquidUtil
import com.vallavel.alliance.ui.util.ContentDescriptionHelper

import java.util.LinkedList

import kotlin.jvm.JvmStatic

class MenuItem private constructor(
    gid: String,
    menuTreeItem: MenuTreeItem,
    showIcons: Boolean,
    treeDepth: Int
) {
    private var item = menuTreeItem
    private var groupId = gid
    /**
     * Starts as 0x0001 or 0x0008 = 0x0009; with HIDDEN and CHECKED clear, a new item is visible
     * and unchecked.
     */
    private var flags = CHECKABLE or ENABLED

    var submenu: List<MenuItem> = LinkedList()
    var menu: AllianceMenu? = null
    var isSeparator = false
    var shouldShowIcon = showIcons

    /**
     * These values are copied from the tree item once, at construction.
     */
    val id = item.id
    val iconIdentifier = item.iconIdentifier
    val link = item.deepLink
    private var submenuOpen = false
    var depth = treeDepth

    // Items outside the top level group ("-1") are drawn as part of a submenu
    val isInGroup: Boolean = !groupId.equals("-1", ignoreCase = true)

    fun isSubmenu() = submenu.isNotEmpty()
    fun hasSubmenu() = submenu.isNotEmpty()

    var isChecked: Boolean
        get() = flags and CHECKED == CHECKED
        set(enabled) {
            // CHECKED is cleared first, then set again only if enabled; 0x0009 becomes 0x000B for
            // true and stays 0x0009 for false.
            flags = flags and CHECKED.inv()
            flags = if (enabled) {
                flags or CHECKED
            } else {
                flags or 0
            }
        }

    var isVisible: Boolean
        get() = flags and HIDDEN == 0
        set(visible) {
            // Worked example: 0x0009 with visible = false becomes 0x000D, and the getter then sees
            // the HIDDEN bit and returns false.
            flags = flags and HIDDEN.inv()
            flags = if (visible) {
                flags or 0
            } else {
                flags or HIDDEN
            }
        }

    var isEnabled: Boolean
        get() = flags and ENABLED != 0
        set(enabled) {
            // Only the ENABLED bit changes; CHECKED and HIDDEN keep their values.
            flags = if (enabled) {
                flags or ENABLED
            } else {
                flags and ENABLED.inv()
            }
        }

    fun getBackgroundColor(): Int {
        // Returns a colour resource id, not a colour value. Grouped rows pick a lighter or darker
        // shade depending on whether the menu list background is dark.
        return if (!isInGroup) android.R.color.transparent else {
            if (DesignUtils.isColorDark(ColorProvider.getColor("persona_menu.list_background_color")))
                R.color.submenu_background_lighten
            else
                R.color.submenu_background_darken
        }
    }

    val displayName: String
        get() = if (LiquidUtil.hasLiquid(item.displayName)) {
            LiquidUtil.render(item.displayName)
        } else {
            item.displayName
        }

    fun isSubmenuOpened(): Boolean = this.submenuOpen

    fun setSubmenuOpen(open: Boolean) {
        this.submenuOpen = open
    }

    fun getAccessibilityText(): String {
        val sb = StringBuilder()

        sb.append(ContentDescriptionHelper.getTraitedLabel(item.displayName))

        // This checks the tree item's hasSubMenu flag, not the built submenu list.
        if (item.hasSubMenu) {
            if (this.isSubmenuOpened()) {
                sb.append(LanguageProvider.getString(R.string.expanded) + ".")
            } else {
                sb.append(LanguageProvider.getString(R.string.collapsed) + ".")
            }
        }

        // The "http" prefix also matches "https" links.
        if (item.deepLink.startsWith("http")) {
            sb.append(LanguageProvider.getString(R.string.open_in_external_browser))
        }

        return sb.toString()
    }

    companion object {
        private const val CHECKABLE = 0x0001
        private const val CHECKED = 0x0002
        private const val HIDDEN = 0x0004
        private const val ENABLED = 0x0008

        @JvmStatic
        fun fromMenuTreeItem(
            gid: String,
            menuTreeItem: MenuTreeItem,
            showIcons: Boolean = false,
            depth: Int = 0
        ): MenuItem {
            // With the default depth of 0 and a gid of "-1", the item counts as top level.
            return MenuItem(gid, menuTreeItem, showIcons, depth)
        }
    }
}
