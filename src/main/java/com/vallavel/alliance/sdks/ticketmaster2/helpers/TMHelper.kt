/*
 * Builds optional add-on modules for the ticketing SDK's ticket screen and reads configuration
 * flags for it. getVNModule builds a venue module whose order and wallet buttons launch deep links
 * taken from a persona or app-store component, and it hides a button whose link is empty.
 * getCustomModuleButtons turns up to three marketing cards into a row of buttons, and
 * getCustomModuleHeaderImage turns the first card into a clickable header image. Both send clicks
 * through MarketingCardClickHandler. The two lookup helpers prefer a Bundle argument over a
 * component value, then fall back to a default, and validateAuthToken collects whichever auth
 * sources currently return a token.
 */
package com.vallavel.alliance.sdks.ticketmaster2.helpers

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.jsback.Placeholder
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sdks.ticketmaster.R
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.marketingcards.MarketingCardClickHandler
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.ticketmaster.authenticationsdk.AuthSource
import com.ticketmaster.authenticationsdk.TMAuthentication
import com.ticketmaster.tickets.event_tickets.ModuleBase
import com.ticketmaster.tickets.venuenext.VenueNextAction
import com.ticketmaster.tickets.venuenext.VenueNextModule
import timber.log.Timber

object TMHelper {
    /**
     * Returns null when venueId is null, when neither config component exists, or when building
     * the view throws; otherwise it returns the built module view.
     */
    fun getVNModule(
        context: Context,
        venueId: String?,
        placeholder: Placeholder
    ): ModuleBase? = venueId?.let {
        try {
            // The persona-specific component takes precedence over the app-store release one; the
            // return here leaves getVNModule itself with null, not just the let block.
            val vnComponent = AppPersonaProvider.currentPersona.component("ticketmaster_ignite_persona_config")
                ?: AppPersonaProvider.appStoreRelease.component("ticketmaster_ignite_config")
                ?: return null
            // Either link may be null; the apply block below hides the matching button when its
            // link is null or empty.
            val orderDeepLink = vnComponent.getStringConfigurationOrNull("concession_deeplink")
            val walletDeepLink = vnComponent.getStringConfigurationOrNull("wallet_deeplink")

            VenueNextModule.Builder(it)
                .build()
                .createVenueNextView(
                    context,
                    ModuleBase.ImageOverride(R.drawable.tm_venue_concessions),
                    VenueNextModule.VenueNextTextOverride(
                        ModuleBase.TextOverride(""),
                        ModuleBase.TextOverride(""),
                        ModuleBase.TextOverride(""),
                        ModuleBase.TextOverride("")
                    )
                ) { vnClickData ->
                    when (vnClickData.venueNextAction) {
                        // Only ORDER and WALLET react to clicks, both through handleVNLinkClick
                        // with their own link; every other action is ignored.
                        VenueNextAction.ORDER -> handleVNLinkClick(
                            context,
                            orderDeepLink,
                            placeholder
                        )
                        VenueNextAction.WALLET -> handleVNLinkClick(
                            context,
                            walletDeepLink,
                            placeholder
                        )

                        else -> {}
                    }
                }.apply {
                    if (orderDeepLink.isNullOrEmpty()) {
                        firstButton.visibility = View.GONE
                    }
                    (findViewById<MaterialButton>(com.vallavel.alliance.sdks.ticketmaster.R.id.tickets_module_btn2)).takeIf {
                        walletDeepLink.isNullOrEmpty()
                    }?.visibility = View.GONE
                }
        } catch (e: Exception) {
            // Avoid crash if error parsing VN SDK module
            Timber.w(e.message)
            // Any exception from the SDK view construction is logged as a warning and turned into
            // a null module.
            null
        }
    }

    /**
     * Returns null for a group with no cards.
     */
    fun getCustomModuleButtons(
        activity: Activity,
        group: MarketingCardGroup,
    ): ModuleBase? {
        if (group.cards.isNotEmpty()) {
            return ModuleBase(activity).apply {
                // Only the first three cards are used; with two cards the right button is never
                // configured, and cards past the third are ignored.
                val marketingCards = group.cards.take(3)
                marketingCards.forEachIndexed { index, marketingCard ->
                    val cardTitle = marketingCard.title ?: ""
                    when (index) {
                        0 -> {
                            setLeftButtonText(cardTitle)
                            setLeftClickListener {
                                // Each click passes the card's own group, or a new empty group
                                // when the card has none.
                                MarketingCardClickHandler.handleMarketingCardClick(
                                    activity,
                                    marketingCard,
                                    marketingCard.group ?: MarketingCardGroup()
                                )
                            }
                        }
                        1 -> {
                            setMiddleButtonText(cardTitle)
                            setMiddleClickListener {
                                MarketingCardClickHandler.handleMarketingCardClick(
                                    activity,
                                    marketingCard,
                                    marketingCard.group ?: MarketingCardGroup()
                                )
                            }
                        }
                        2 -> {
                            setRightButtonText(cardTitle)
                            setRightClickListener {
                                MarketingCardClickHandler.handleMarketingCardClick(
                                    activity,
                                    marketingCard,
                                    marketingCard.group ?: MarketingCardGroup()
                                )
                            }
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Returns null when the group has no cards or the first card has no image URL.
     */
    fun getCustomModuleHeaderImage(
        activity: Activity,
        group: MarketingCardGroup,
    ): ModuleBase? {
        group.cards.firstOrNull()?.also {
            it.getImageUrl()?.also { url ->
                val firstCard = it
                // This return exits getCustomModuleHeaderImage from inside the also lambdas, so
                // the trailing null is reached only when a lookup fails.
                return ModuleBase(activity).apply {
                    val sdv = SimpleDraweeView(activity)
                    // With a match-parent width, the view's height follows from width divided by
                    // this ratio, e.g. 360 px wide gives 240 px tall.
                    val aspectRatio = 1.5f
                    sdv.layoutParams =
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    // Keeps at least 70 px of height for the header.
                    sdv.minimumHeight = 70
                    sdv.aspectRatio = aspectRatio
                    sdv.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    setHeader(sdv)
                    sdv.setImageURI(Uri.parse(url))
                    sdv.setOnClickListener {
                        MarketingCardClickHandler.handleMarketingCardClick(
                            activity,
                            firstCard,
                            firstCard.group ?: MarketingCardGroup()
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Handles click events from VenueNext module buttons.
     *
     * Placeholder strings in the url are resolved against the current user before it is launched.
     */
    private fun handleVNLinkClick(context: Context, url: String?, placeholder: Placeholder) {
        // Exposes the current user under the key "user" to whatever parameters the URL contains.
        val resolvedUrl = ReflectionUtil.resolveParametersInString(url, mutableMapOf("user" to UserProvider.user))
        // The placeholder is reported through the marketing click handler before the URL is
        // launched.
        MarketingCardClickHandler.handleTMModuleMarketingClick(placeholder)
        PackageUtils.safeLaunchUrl(context, resolvedUrl)
    }

    /**
     * A key present in args wins even if the component has its own value. The string is parsed
     * with toBoolean, so only "true" in any case gives true: "yes" or a missing string yields
     * false even though the default is true.
     */
    fun getBooleanFromArgsOrComponent(
        component: Component?,
        args: Bundle?,
        key: String,
        defaultValue: Boolean = true
    ): Boolean = when {
        args != null && args.containsKey(key) -> args.getString(key, null).toBoolean()
        component != null -> component.getBooleanConfiguration(key, defaultValue)
        else -> defaultValue
    }

    fun getStringFromArgsOrComponent(
        component: Component?,
        args: Bundle?,
        key: String,
        defaultValue: String? = null
    ): String? = when {
        // Unlike the boolean variant, a key present with a null value falls through to the
        // component instead of winning.
        args != null && args.containsKey(key) && args.getString(key) != null -> args.getString(key, null)
        // A component without the key yields defaultValue, not null.
        component != null -> component.getStringConfigurationOrNull(key) ?: defaultValue
        else -> defaultValue
    }

    /**
     * Asks for a token from every AuthSource in enum order and keeps only the sources whose token
     * is non-null, so the map is empty when no source has one.
     */
    suspend fun validateAuthToken(authentication: TMAuthentication): Map<AuthSource, String> =
        buildMap {
            AuthSource.values().forEach { authSource ->
                authentication.getToken(authSource)?.also { t ->
                    put(authSource, t)
                }
            }
        }
}
