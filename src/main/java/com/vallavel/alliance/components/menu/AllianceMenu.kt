/*
 * Flattens a tree of MenuItem objects into the ordered list an adapter shows. It keeps visible
 * top-level items and expands the children of any item whose submenu is open. setItems stores the
 * tree and rebuilds the list. getAdapterItems also rebuilds on every call, so the list reflects
 * the latest open state. onItemPressed records opened submenu ids in mOpenSubmenus, and the next
 * rebuild copies that onto the items. The same list instance is cleared and refilled each time.
 */
package com.vallavel.alliance.components.menu

class AllianceMenu {
    private var mAllItems: List<MenuItem> = emptyList()
    private val mAdapterItems = ArrayList<MenuItem>()
    private val mVisibleItems = ArrayList<MenuItem>()
    private val mOpenSubmenus = ArrayList<String?>()

    fun setItems(items: List<MenuItem>) {
        mAllItems = items
        prepareMenuItems()
    }

    /**
     * Returns the internal list rather than a copy, so a caller holding it sees its contents
     * replaced on the next rebuild.
     */
    fun getAdapterItems(): MutableList<MenuItem> {
        prepareMenuItems()
        return mAdapterItems
    }

    private val visibleItems: MutableList<MenuItem>
        get() {
            mVisibleItems.clear()
            for (item in mAllItems) {
                if (item.isVisible) {
                    mVisibleItems.add(item)
                }
            }
            return mVisibleItems
        }

    private fun prepareMenuItems() {
        mAdapterItems.clear()

        for (item in this.visibleItems) {
            item.menu = this
            // This only ever opens items; closing happens in onItemPressed, which also clears the
            // flag on the item directly.
            if (mOpenSubmenus.contains(item.id)) {
                item.setSubmenuOpen(true)
            }
            if (item.isVisible) {
                mAdapterItems.add(item)
                prepareSubmenuItems(item)
            }
        }
    }

    private fun prepareSubmenuItems(item: MenuItem) {
        if (item.submenu.isNotEmpty() && item.isSubmenuOpened()) {
            for (subItem in item.submenu) {
                subItem.menu = this
                if (mOpenSubmenus.contains(subItem.id)) {
                    subItem.setSubmenuOpen(true)
                }

                if (subItem.isVisible) {
                    mAdapterItems.add(subItem)
                }

                // The recursion runs even when subItem is hidden, so an open hidden item can still
                // contribute its own visible children.
                prepareSubmenuItems(subItem)
            }
        }
    }

    fun onItemPressed(item: MenuItem) {
        if (item.isSubmenu()) {
            if (item.isSubmenuOpened()) {
                mOpenSubmenus.remove(item.id)
                item.setSubmenuOpen(false)
            } else {
                // The item is marked open on the next prepareMenuItems pass
                mOpenSubmenus.add(item.id)
            }
        }
    }
}
