/*
 * Drives the persona menu screen. init reads the footer settings from the "persona_menu"
 * component, builds MenuItem trees from the configured Menu and posts the flattened list through
 * liveMenuItems. Clicks on items with children toggle their submenu in the shared AllianceMenu and
 * republish the list. Clicks on other items emit the item's parsed link as a deep link. The footer
 * link is opened with the current user supplied to URI parsing. init returns immediately for
 * chaining, while its loading work completes later inside viewModelScope.
 */
package com.vallavel.alliance.components.menu

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.viewmodel.ConfigViewModel
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.sys.util.android.PackageUtils

import kotlinx.coroutines.launch

class AllianceMenuViewModel : ConfigViewModel() {
    var isDark: Boolean = false

    /**
     * Resolved once when the view model is created, so later changes to the persona_menu component
     * do not update it.
     */
    val textColor = ColorProvider.getSafeComponentColor(
        CoreModule.appContext,
        ComponentProvider.personaComponent(
            "persona_menu"
        ),
        "list_text_color",
        R.color.PrimaryMenuText
    )

    private val liveMenuItems = MutableLiveData<List<MenuItem>>()
    private val allianceMenu = AllianceMenu()
    private var mPersonaMenuComponent: Component? = null
    var footerDeeplinkUrl: String? = null
    var footerImageUrl: String? = null
    /**
     * Also fixed at construction; every item built in init receives this value as its icon
     * setting.
     */
    private val shouldShowIcons = !AppPersonaProvider.hasMultipleVisiblePersonas()

    fun init(menu: Menu, bottomNav: Boolean = false): AllianceMenuViewModel {
        viewModelScope.launch {
            mPersonaMenuComponent = ComponentProvider.component("persona_menu")
            footerImageUrl =
                mPersonaMenuComponent?.getStringConfigurationOrNull("footer_image_url")
            footerDeeplinkUrl = getFooterDeeplinkUrl(mPersonaMenuComponent)

            val menuItems: List<MenuItem>
            if (!AppPersonaProvider.appStoreRelease.hasBottomNav()) {
                // Each top-level entry is built with group "-1" and depth 0, which MenuItem treats
                // as outside any group.
                menuItems =
                    menu.menuItems.map { item -> MenuUtil.buildMenu(item, "-1", 0, shouldShowIcons) }
            } else {
                // The first items are shown in the bottom navigation instead
                menuItems =
                    menu.menuItems.map { item -> MenuUtil.buildMenu(item, "-1", 0, shouldShowIcons) }
                        .subList(
                            4.coerceAtMost(menu.menuItems.size),
                            menu.menuItems.size
                        )
            }

            allianceMenu.setItems(menuItems)
            // postValue delivers later on the main thread, so getItemList returns an empty list
            // until this value arrives.
            liveMenuItems.postValue(allianceMenu.getAdapterItems())
        }

        return this
    }

    fun getLiveItems() = liveMenuItems

    override fun handleItemClick(item: Any) {
        if (item is MenuItem) {
            if (item.hasSubmenu()) {
                allianceMenu.onItemPressed(item)
                // The same list instance is set again, but setValue always dispatches to active
                // observers, so the toggled submenu still redraws.
                liveMenuItems.value = allianceMenu.getAdapterItems()
            } else {
                // Items without children hand their link to observers of onClickDeepLink for
                // navigation.
                onClickDeepLink.value = UriProvider.parseUri(item.link)
            }
        }
    }

    fun onFooterDeepLinkClick(context: Context?) {
        // Nothing is launched when the component had no "footer_deep_link" configuration.
        footerDeeplinkUrl?.let { deepLink ->
            val contextMap = mutableMapOf<String, Any>().apply {
                put("user", UserProvider.user)
            }

            PackageUtils.safeLaunchIntent(
                context, Intent(
                    Intent.ACTION_VIEW,
                    UriProvider.parseUri(deepLink, contextMap)
                )
            )
        }
    }

    override fun getItemList(): List<MenuItem> {
        // Falls back to an empty list before init has published any items.
        return liveMenuItems.value ?: listOf()
    }

    private fun getFooterDeeplinkUrl(menuComponent: Component?): String? {
        return menuComponent?.getStringConfigurationOrNull("footer_deep_link")
    }
}
