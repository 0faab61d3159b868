/*
 * Drives the account center part of the persona menu: it loads its configuration components,
 * pushes them into AccountCenterState and AccountCenterVisuals, and builds the list of menu
 * entries. Init decides whether auth is enabled from the app_config auth_provider value and then
 * loads everything. Menu entries come from the component's top_bar_links navigation when present,
 * otherwise from marketing cards fetched for the current persona. The two sources are merged into
 * menuItems only after registerViewModelForObservation attaches observers. Clicks come back out as
 * a deep link Uri, a launched intent, or a drawer close signal.
 */
package com.vallavel.alliance.components.accountcenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.Navigation
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountCenterViewModel : ViewModel() {

    var accountCenterComponent: Component? = null

    protected var personaMenuComponent: Component? = null

    private var authEnabled = true

    var state = AccountCenterState()
    var design = AccountCenterVisuals()

    /**
     * Observers act on these: handleMenuItemClick posts a deep link, and handleMarketingCardClick
     * sets forceCloseDrawer to 1 purely as a signal.
     */
    var onClickDeepLink = MutableLiveData<Uri?>()
    var forceCloseDrawer = MutableLiveData<Int?>()

    val menuItems = MutableLiveData<List<Any?>>()

    internal val menuButtons = MutableLiveData<List<MenuTreeItem>?>()
    private val marketingItems = MutableLiveData<List<MarketingCard>?>()

    init {
        // The nullable result reaches the lambda unchanged, so "none" in any letter case, null or
        // empty gives false; any other value gives true.
        authEnabled =
            ComponentProvider.releaseComponent("app_config")?.getStringConfigurationOrNull(
                "auth_provider"
            ).let {
                !it.equals("none", ignoreCase = true) && !it.isNullOrEmpty()
            }

        updateComponents()
        reloadMiniMenu()
    }

    /**
     * reloadComponent runs first so that setupUI and reloadMiniMenu read the freshly loaded
     * components.
     */
    fun updateComponents() {
        reloadComponent()
        setupUI()
        reloadMiniMenu()
    }

    fun setupUI() {
        state.update(authEnabled, accountCenterComponent, personaMenuComponent)
        design.update(personaMenuComponent)
    }

    /**
     * Either source changing rebuilds the merged list. LiveData.observe throws when called off the
     * main thread, and such exceptions are only logged here.
     */
    fun registerViewModelForObservation(observer: LifecycleOwner) {
        try {
            menuButtons.observe(observer) { combineMenuAndMarketing() }
            marketingItems.observe(observer) { combineMenuAndMarketing() }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * When a menu exists, marketing cards are not fetched, so marketingItems keeps any earlier
     * value.
     */
    private fun reloadMiniMenu() {
        val navigations: Navigation? = this.accountCenterComponent?.navigation(
            "top_bar_links"
        )
        val menu = navigations?.menu

        // Check if component has menu
        if (menu != null) {
            // load those menu items
            viewModelScope.launch {
                menuButtons.postValue(menu)
            }
        } else {
            // Load marketing card menu fallback on controller
            reloadMarketingCards()
        }
    }

    /**
     * Load marketing cards to display under main menu
     *
     * Note: part of fallback if no mini menu in component
     */
    internal fun reloadMarketingCards() {
        viewModelScope.launch {
            try {
                // Cards are requested network-first for the "persona_menu" screen and the current
                // persona's lookup key.
                val cardGroups = DataProvider.getMarketingCardGroups(
                    "persona_menu",
                    AppPersonaProvider.currentPersona.lookupKey,
                    FetchPolicy.NetworkFirst
                )

                // update analytics with screen name
                cardGroups.forEach {
                    (it as? MarketingCardGroup)?.screenName = personaMenuComponent?.trackingName
                }

                // Entries that are not MarketingCardGroup, and groups with null cards, add
                // nothing; cards keep their group order.
                val cards = cardGroups.flatMap { (it as? MarketingCardGroup)?.cards ?: emptyList() }
                marketingItems.value = cards
            } catch (e: Exception) {
                // On failure marketingItems keeps its previous value, and only a warning message
                // is logged, not the exception.
                Timber.w("Failed to load marketing cards for menu")
            }
        }
    }

    /**
     * Menu buttons come before marketing cards, and a null source adds nothing; e.g. 3 buttons and
     * 2 cards give 5 items.
     */
    private fun combineMenuAndMarketing() {
        val combined = mutableListOf<Any?>()
        menuButtons.value?.let { combined.addAll(it) }
        marketingItems.value?.let { combined.addAll(it) }
        menuItems.postValue(combined)
    }

    private fun reloadComponent() {
        // Components are looked up again on each call, so configuration changes show up on the
        // next updateComponents.
        accountCenterComponent = ComponentProvider.component("account_center_config")
        personaMenuComponent = ComponentProvider.component("persona_menu")
    }

    /**
     * Does nothing unless auth is enabled and the component has an on_tap_deep_link value, which
     * is parsed and opened as an ACTION_VIEW intent.
     */
    fun handleAccountClick(context: Context?) {
        if (authEnabled) {
            accountCenterComponent?.getStringConfiguration("on_tap_deep_link")
                ?.let {
                    val deepLinkIntent =
                        Intent(Intent.ACTION_VIEW, UriProvider.parseUri(it))

                    PackageUtils.safeLaunchIntent(
                        context,
                        deepLinkIntent
                    )
                }
        }
    }

    fun handleMenuItemClick(item: Any) {
        // Callers must pass a MenuTreeItem; any other type throws ClassCastException at this cast.
        val menuItem = item as MenuTreeItem
        onClickDeepLink.postValue(menuItem.deepLinkUri())
    }

    fun handleMarketingCardClick(context: Context, item: MarketingCard, group: MarketingCardGroup) {
        MarketingCardClickHandler.handleMarketingCardClick(context, item, group)
        // setValue rather than postValue, so this must be called on the main thread.
        forceCloseDrawer.value = 1
    }
}
