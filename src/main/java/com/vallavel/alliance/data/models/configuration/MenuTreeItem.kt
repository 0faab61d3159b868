/*
 * Converts admin menu models into a tree of display-ready menu entries. The companion box maps one
 * MenuItemModel and recurses into its sub items, so one call on a top-level model yields its whole
 * subtree. Null or hidden models come back as null, and callers using mapNotNull drop them. The
 * getters and methods on the instance derive badge visibility, a parsed Uri and a multi-line label
 * from the stored fields.
 */
package com.vallavel.alliance.data.models.configuration

import android.net.Uri
import com.vallavel.alliance.data.admin.MenuItemModel

class MenuTreeItem {


    /**
     * Stays "-1" only when built by the no-arg constructor and not filled in afterwards; box
     * always replaces it with the model's id as a string.
     */
    var id: String = "-1"
    var displayName: String = ""
    var deepLink: String = ""
    var iconIdentifier: String = ""
    var badgeCount: Int = 0
    var isCheckable: Boolean = false
    var iconIsLarge: Boolean = false
    var imageIsAnimated: Boolean = false
    var isSubMenuItem: Boolean = false
    var hasSubMenu: Boolean = false

    var subMenuItems: List<MenuTreeItem> = listOf()

    var position: Int = 0
    var lookupKey : String? = null

    constructor()

    constructor(
        id: String,
        displayName: String,
        deepLink: String,
        iconIdentifier: String,
        position: Int
    ) {
        this.id = id
        this.displayName = displayName
        this.deepLink = deepLink
        this.iconIdentifier = iconIdentifier
        this.position = position
    }

    val shouldBadge: Boolean
        get() {
            // A badge shows only for a positive count, so 3 shows one while 0 or any negative
            // count hides it.
            return badgeCount > 0;
        }

    fun deepLinkUri(): Uri {
        return Uri.parse(deepLink)
    }

    val splitDisplayName: String
        get() {
            // Labels store a literal backslash followed by n rather than a real line break; each
            // such pair becomes a newline, so a label reading Sent, backslash, n, Items displays
            // on two lines.
            return if (displayName.contains("\\n")) {
                displayName.replace("\\n", "\n")
            } else displayName
        }

    fun isInboxItem() : Boolean {

        // Needs an exact match, so an identifier such as envelope_animated does not count as the
        // inbox.
        return iconIdentifier == "envelope"
    }

    override fun toString(): String {
        return "MiniMenuItem(id=$id, displayName=$displayName, iconIdentifier=$iconIdentifier" +
                ", position=$position, badgeCount=$badgeCount, shouldBadge=$shouldBadge" +
                ", checkable=$isCheckable,iconIsLarge=$iconIsLarge, imageIsAnimated=$imageIsAnimated" +
                ", hasSubMenu=$hasSubMenu, isSubMenuItem=$isSubMenuItem, deepLink=$deepLink)"
    }


    companion object {


        @JvmStatic
        fun box(
            menuItemModel: MenuItemModel?,
            isSubmenu: Boolean = false
        ): MenuTreeItem? {
            if (menuItemModel == null) {
                return null
            }
            // Returning null for a hidden item also discards all of its sub items, because the
            // recursion below never runs.
            if (menuItemModel.is_hidden) {
                return null
            }

            val menuItem = MenuTreeItem()
            menuItem.id = menuItemModel.id.toString()
            // Null strings from the model become empty strings so these fields stay non-null.
            menuItem.deepLink = menuItemModel.deep_link ?: ""
            menuItem.displayName = menuItemModel.label ?: ""
            menuItem.iconIdentifier = menuItemModel.icon_identifier ?: ""
            menuItem.iconIsLarge = menuItemModel.icon_is_large
            menuItem.position = menuItemModel.position
            // Marked animated whenever the identifier contains the text animated anywhere; a null
            // identifier gives false.
            menuItem.imageIsAnimated = menuItemModel.icon_identifier?.contains("animated") ?: false
            menuItem.lookupKey = menuItemModel.lookup_key
            menuItem.isSubMenuItem = isSubmenu
            // Children are boxed with isSubmenu set to true, and hidden children drop out through
            // mapNotNull. A null list becomes empty, and nesting goes as deep as the model goes.
            menuItem.subMenuItems =
                menuItemModel.sub_menu_items?.mapNotNull { return@mapNotNull box(it, true) } ?: listOf()

            return menuItem
        }

    }
}
