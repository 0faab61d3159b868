/*
 * Builds a Navigation from a NavigationModel. A null model gives null, and a null type becomes an
 * empty string. Each top-level menu item is boxed through MenuTreeItem.box, which leaves out
 * hidden items.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.data.admin.NavigationModel

class Navigation {

    var id: String? = null
    var navigationType: String = ""
    var menu: List<MenuTreeItem> = listOf()


    companion object {

        @JvmStatic
        fun box(navigationModel: NavigationModel?): Navigation? {
            if(navigationModel == null) {
                return null
            }

            val navigation = Navigation()
            navigation.navigationType = navigationModel.type ?: ""
            // Items boxed here keep the default isSubmenu of false.
            navigation.menu = navigationModel.menu_items?.mapNotNull { item -> return@mapNotNull MenuTreeItem.box(item) } ?: listOf()

            return navigation
        }

    }

}
