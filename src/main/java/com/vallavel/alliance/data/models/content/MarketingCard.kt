/*
 * Builds marketing card models from two sources, content fragment items and JS back tiles, and
 * reports a viewed analytics event at most once per card. box copies fields from a fragment, while
 * boxFromJSBack copies tile fields, writes click tracking values onto the shared group, and drops
 * unusable cards. trackView uses didFireTrack to guard against repeat events.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.fragment.MarketingCardFragment
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragment
import com.vallavel.alliance.data.jsback.Tile
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.MarketingCardViewedAnalyticsAction

class MarketingCard() : IContent {
    companion object {
        @JvmStatic
        fun box(pItem: Any?, group: MarketingCardGroup? = MarketingCardGroup()): MarketingCard? {
            // box returns null when pItem is not a MarketingCardGroupFragment.Item or when the
            // item has no marketingCardFragment.
            val item: MarketingCardGroupFragment.Item? = if (pItem is MarketingCardGroupFragment.Item) pItem else null
            val fragment: MarketingCardFragment? = item?.marketingCardFragment

            return fragment?.let {
                MarketingCard().apply {
                    id = it.id
                    analyticsId = it.analyticsId
                    analyticsTitle = it.analyticsTitle
                    adaReaderTitle = it.adaReaderTitle
                    order = it.order
                    imageUrl = it.imageUrl
                    url = it.url
                    code = it.code
                    contentType = it.contentType
                    this.group = group

                }
            }
        }

        @JvmStatic
        fun boxFromJSBack(cardGroup: MarketingCardGroup, tile: Tile): MarketingCard? {
            // The takeIf rejects a card only when it has no image and also lacks a url or a title.
            // For example, an empty image_url with a url but a null title gives null.
            return MarketingCard().apply {
                id = tile.id.toString()
                this.group = cardGroup
                order = tile.order.toInt()
                title = tile.title
                analyticsId = tile.analytics_id
                analyticsTitle = tile.analytics_title
                code = tile.code
                // A null image_url is stored as an empty string, which getImageUrl then reports as
                // null, so the filter treats it as having no image.
                setImageUrl(tile.image_url ?: "")
                url = tile.url
                // These writes change the cardGroup passed in, so every card sharing that group
                // sees the values from the last tile boxed. The position falls back to 0.
                group?.position = tile.tracking.click?.data?.marketing_card_group_position ?: 0
                group?.analyticsCardSize = tile.tracking.click?.data?.marketing_card_group_analytics_card_size
                group?.analyticsId = tile.tracking.click?.data?.marketing_card_group_analytics_id
                group?.analyticsTitle = tile.tracking.click?.data?.marketing_card_group_analytics_title
            }.takeIf { !(it.getImageUrl() == null && (it.url == null || it.title == null)) }
        }
    }
    override var id: String = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    private var adaReaderTitle: String? = null
    var order: Int = 0
    private var imageUrl: String? = null
    /**
     * Only the box functions in this class assign url, because its setter is private.
     */
    var url: String? = null
        private set
    var code: String? = null
    var group: MarketingCardGroup? = null
    var contentType: String? = null
    var title : String? = null

    /**
     * trackView sets this flag, and it is never cleared here, so one instance sends one event.
     */
    var didFireTrack: Boolean = false

    // An empty image URL is reported as no image.
    fun getImageUrl(): String? {
        return if (imageUrl.isNullOrEmpty()) null else imageUrl
    }

    fun setImageUrl(url: String) {
        imageUrl = url
    }

    fun isVideo(): Boolean {
        // A null contentType makes this false.
        return contentType?.equals("video/MP4", ignoreCase = true) == true
    }

    /**
     * url, code, title and group keep their null defaults, and order stays 0.
     */
    constructor(id: String, adaReaderTitle: String, analyticsId: String, analyticsTitle: String, imageUrl: String, contentType: String) : this() {
        this.id = id
        this.adaReaderTitle = adaReaderTitle
        this.analyticsId = analyticsId
        this.analyticsTitle = analyticsTitle
        this.imageUrl = imageUrl
        this.contentType = contentType
    }

    override val accessibilityText: String? get() {
        return adaReaderTitle
    }

    override val isHidden: Boolean get() {
        return false
    }

    /**
     * The group's fields come from the argument, not from this card's group property.
     */
    fun trackView(marketingCardGroup: MarketingCardGroup) {
        if (didFireTrack) {
            return
        }

        didFireTrack = true

        CoreModule.mainStore.dispatchMainThread(MarketingCardViewedAnalyticsAction(analyticsId, analyticsTitle, marketingCardGroup.screenName, marketingCardGroup.analyticsTitle, marketingCardGroup.analyticsId, code, marketingCardGroup.position, order, marketingCardGroup.analyticsCardSize))
    }
}
