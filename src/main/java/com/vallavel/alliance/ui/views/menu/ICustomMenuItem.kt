package com.vallavel.alliance.ui.views.menu

/**
 * A toolbar menu item drawn by its own view: an image named by an identifier, an optional tint
 * and the deep link it opens when tapped.
 */
interface ICustomMenuItem {
    var tintColor: Int?
    var mDeepLink: String?

    /** Shows the drawable with this name. */
    fun setIdentifier(identifier: String?)

    fun setDeepLink(link: String?)

    fun setTintColor(color: Int) {
        tintColor = color
    }
}
