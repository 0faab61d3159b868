/*
 * Turns clicks on marketing cards, group CTAs, group header images and placeholders into
 * ACTION_VIEW intents and analytics actions, which go to the main store through
 * dispatchMainThread. Each URL is passed to UriProvider.parseUri with a one-entry map from the
 * clicked object's runtime simple class name to that object. A missing handling activity is only
 * logged at verbose level, so the handler carries on. The CTA click dispatches no analytics, the
 * header image click does so only when its link is non-null, and the card click always does.
 */
package com.vallavel.alliance.ui.views.marketingcards

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.vallavel.alliance.data.jsback.Placeholder
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.redux.actions.MarketingCardClickAnalyticsAction
import com.vallavel.alliance.sys.util.android.PackageUtils
import timber.log.Timber

/**
 * A utility class for handling clicks on marketing card objects.
 */
object MarketingCardClickHandler {

    /**
     * Handle a click on an individual marketing card item.
     */
    @JvmStatic
    fun handleMarketingCardClick(context: Context?, item: MarketingCard, group: MarketingCardGroup) {
        // A null url skips the launch, but the analytics dispatch after this block still runs.
        item.url?.let { url ->
            try {
                PackageUtils.safeLaunchIntent(context,
                    Intent(Intent.ACTION_VIEW, UriProvider.parseUri(url, hashMapOf<String, Any>(item.javaClass.simpleName to item))))
            } catch (e: ActivityNotFoundException) {
                // The exception is swallowed, so the click is still reported to analytics.
                Timber.v("No activity to handle intent with uri: ${item.url}")
            }
        }

        // Analytics
        CoreModule.mainStore.dispatchMainThread(MarketingCardClickAnalyticsAction(
                    item.analyticsId, item.analyticsTitle,
                    group.screenName, group.analyticsTitle, group.analyticsId,
                    item.code,
                    group.position, item.order,
                    group.analyticsCardSize))
    }

    /**
     * Handle click on the CTA for a marketing card group.
     */
    @JvmStatic
    fun handleMarketingCardCTAClink(context: Context?, group: MarketingCardGroup) {
        // A null CTA url does nothing at all, and this handler never dispatches analytics.
        group.ctaUrl?.let {
            try {
                PackageUtils.safeLaunchIntent(context,
                    Intent(Intent.ACTION_VIEW, UriProvider.parseUri(it, hashMapOf<String, Any>(group.javaClass.simpleName to group))))
            } catch (e: ActivityNotFoundException) {
                Timber.v("Device cannot handle intent: No activity found for url $it")
            }
        }
    }

    /**
     * Handle a click on the header image of a marketing card group.
     */
    @JvmStatic
    fun handleMarketingCardHeaderImageClick(context: Context?, group: MarketingCardGroup) {
        // The analytics dispatch sits inside this let, so it is sent only for a non-null link,
        // with empty card id and code, card order 0, and the group title with " (CTA)" appended as
        // the card title.
        group.headerImageLink?.let {
            try {
                PackageUtils.safeLaunchIntent(context,
                    Intent(Intent.ACTION_VIEW, UriProvider.parseUri(it, hashMapOf<String, Any>(group.javaClass.simpleName to group))))
            } catch (e: ActivityNotFoundException) {
                Timber.v("Device cannot handle intent: No activity found for url: $it")
            }

            // Analytics
            CoreModule.mainStore.dispatchMainThread(MarketingCardClickAnalyticsAction(
                    "", "${group.analyticsTitle} (CTA)",
                    group.screenName, group.analyticsTitle, group.analyticsId, "",
                    group.position, 0, group.analyticsCardSize))
        }
    }

    /**
     * Handles a click event on a TeamModule marketing placeholder,
     * reporting analytics for the first card of its wrapped group.
     */
    @JvmStatic
    fun handleTMModuleMarketingClick(placeholder: Placeholder) {
        // A null wrapped group sends nothing.
        placeholder.wrappedGroup?.let {
            // With an empty card list this is null, so the card id, title, code and order are sent
            // as null while the group fields are still filled.
            val card = it.cards.firstOrNull()
            CoreModule.mainStore.dispatchMainThread(MarketingCardClickAnalyticsAction(
                card?.analyticsId,
                card?.analyticsTitle,
                it.screenName,
                it.analyticsTitle,
                it.analyticsId,
                card?.code,
                it.position,
                card?.order,
                it.analyticsCardSize
            ))
        }
    }
}
