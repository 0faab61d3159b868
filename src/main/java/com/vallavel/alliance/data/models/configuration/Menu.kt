/*
 * Builds a Menu from an admin MenuModel, converting its items through MenuTreeItem.box.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.data.admin.MenuModel
import kotlin.jvm.JvmStatic

class Menu {
    var id: String = ""
    var menuItems: List<MenuTreeItem> = ArrayList()

    companion object {
        @JvmStatic
        fun box(pItem: MenuModel?): Menu? {
            var box: Menu? = null

            if (pItem != null) {
                box = Menu()
                box.id = pItem.id.toString()
                // Null menu_items leave the empty list, and items that box to null are dropped.
                pItem.menu_items?.let { menuItems ->
                    box.menuItems = menuItems.mapNotNull { MenuTreeItem.box(it) }
                }
            }

            return box
        }
    }


}
