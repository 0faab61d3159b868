/*
 * Builds a group of marketing cards from either a GraphQL query item (box) or JS-backed group
 * props (boxFromJSBack), and exposes accessibility labels and header/CTA helpers to the UI. box
 * first reaches the group fragment, then copies its fields and derives the title flags, card type
 * and size. It then boxes and sorts the child cards, checks them for video and picks a display
 * type. Groups that resolve to NO_DISPLAY come back as null rather than as hidden objects. Card
 * boxing receives the group itself, so each card can refer back to its parent while it is being
 * built.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.constants.MarketingCardSize
import com.vallavel.alliance.constants.MarketingCardType
import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragment
import com.vallavel.alliance.data.jsback.JSGroupProps
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import kotlin.jvm.JvmStatic

class MarketingCardGroup : IContent {
    var displayType: MarketingViewType = MarketingViewType.SINGLE
    override var id: String = ""
    var header: String? = null
    var headerTwo: String? = null
    var headerImageUrl: String? = null
    var headerImageAdaTitle: String? = null
    var headerImageLink: String? = null
    var ctaText: String? = null
    var ctaUrl: String? = null
    override var analyticsTitle: String? = null
    override var analyticsId: String? = null
    var screenName: String? = null
    var analyticsCardSize: String? = null
    /**
     * Defaults to 0.0 for the no-arg constructor; box replaces a missing value with 1.0, and the
     * single-card constructor defaults to 1.778.
     */
    var aspectRatio: Double? = 0.0
    var cards: List<MarketingCard> = listOf()
    var shouldShowTextTitle: Boolean = false
    var shouldShowImageTitle: Boolean = false
    var showAsCard: Boolean = false
    var order: Int = 0
    var position: Int = 0
    var rawCardType: String? = null
    var cardType: MarketingCardType = MarketingCardType.UNKNOWN
    var cardSize: MarketingCardSize = MarketingCardSize.UNKNOWN
    var hasVideoCards: Boolean = false

    constructor()

    override val accessibilityText: String
        get() {
            // Multi-card groups are announced as a heading built from the two headers only. A
            // single-card group is announced as a button that also reads the first card's own
            // text.
            return if (this.multipleCards()) {
                ContentDescriptionHelper.getTraitedLabel("$header. $headerTwo", ContentDescriptionHelper.ADATrait.HEADING)
            } else {
                val card = cards.firstOrNull()
                val cardText = card?.accessibilityText
                ContentDescriptionHelper.getTraitedLabel("$header. $headerTwo. $cardText.", ContentDescriptionHelper.ADATrait.BUTTON)
            }
        }

    val headerTitleAccessibilityText: String
        get() {
            return ContentDescriptionHelper.getTraitedLabel("$header. $headerTwo", ContentDescriptionHelper.ADATrait.HEADING)
        }

    val headerImageAccessibilityText: String?
        get() {
            // A header image with a link is first labelled as a button. If there is no link, or
            // the button label comes back null, it falls back to a heading label from the same
            // title.
            if (headerImageLink != null) {
                val headerImageLinkAccessibilityText = ContentDescriptionHelper.getTraitedLabel(headerImageAdaTitle, ContentDescriptionHelper.ADATrait.BUTTON)
                if (headerImageLinkAccessibilityText != null) {
                    return headerImageLinkAccessibilityText
                }
            }
            return ContentDescriptionHelper.getTraitedLabel(headerImageAdaTitle, ContentDescriptionHelper.ADATrait.HEADING)
        }

    fun hasSmallHeader(): Boolean = !(header.isNullOrEmpty())

    fun hasLargeHeader(): Boolean = !(headerTwo.isNullOrEmpty())

    /**
     * Null when cards is empty, as it is after the id/position/order constructor.
     */
    val firstCard: MarketingCard?
        get() = cards.firstOrNull()

    fun multipleCards(): Boolean = cards.size > 1

    fun showCTA(): Boolean = !(ctaText.isNullOrEmpty()) && !ctaUrl.isNullOrEmpty()

    /** Returns the card CTA with a chevron */
    val cTAWithChevron: String
        get() = "$ctaText ›"

    override val isHidden: Boolean
        get() = false

    /**
     * Starts with no cards, so firstCard is null until cards is set.
     */
    constructor(id: String, position: Int, order: Int) {
        this.id = id
        this.order = order
        this.position = position
        this.displayType =  MarketingViewType.MULTIPLE
    }

    /**
     * Wraps one card and marks the group as containing video unconditionally, whatever the card
     * is.
     */
    constructor(id: String, position: Int, order: Int, displayType: MarketingViewType, card: MarketingCard, aspectRatio: Double = 1.778) {
        this.id = id
        this.order = order
        this.position = position
        this.displayType = displayType
        this.cards = listOf(card)
        this.hasVideoCards = true
        this.aspectRatio = aspectRatio
    }

    companion object {
        @JvmStatic
        fun box(pItem: Any?): MarketingCardGroup? {
            with(pItem.getFragmentFromItem()) {
                if (this == null) return null

                val group = MarketingCardGroup()
                group.id = this.id
                group.header = this.header?.trim()
                group.headerTwo = this.headerTwo?.trim()
                group.order = this.order
                group.position = this.position
                group.analyticsId = this.analyticsId
                group.analyticsTitle = this.analyticsTitle
                group.analyticsCardSize = this.analyticsCardSize
                // Copies the header image fields as given; only the image URL decides below
                // whether the image title is shown.
                group.aspectRatio = this.aspectRatio ?: 1.0


                group.headerImageLink = this.headerImageLink
                group.headerImageUrl = this.headerImageUrl
                group.headerImageAdaTitle = this.headerImageAdaTitle
                group.shouldShowImageTitle = !group.headerImageUrl.isNullOrEmpty()
                // The image title wins over the text title. For example, header "Deals" with a
                // non-empty headerImageUrl gives shouldShowImageTitle true and shouldShowTextTitle
                // false. With no image URL and both headers empty, both flags are false.
                group.shouldShowTextTitle = !(group.header.isNullOrEmpty() && group.headerTwo.isNullOrEmpty()) && !group.shouldShowImageTitle
                group.ctaUrl = this.ctaUrl
                group.ctaText = this.ctaText
                // A null type string is passed as "" to safeValueOf, while rawCardType keeps the
                // original, possibly null, value.
                group.cardType = MarketingCardType.safeValueOf(this.cardType ?: "")
                group.rawCardType = this.cardType

                group.showAsCard = MarketingCardType.isCard(this.cardType)
                group.cardSize = MarketingCardSize.from(group.cardType)

                //Set cards
                marketingCards?.items?.let { items ->
                    group.cards = loadCards(items, group)
                }

                // If the fragment has no card items, cards stays empty, and that group is rejected
                // below.
                group.hasVideoCards = group.cards.areAnyCardsVideo()


                // If the cardSize is unknown - do not display the card
                // Always show a view with only one card regardless of type, e.g., primary or secondary
                // A group with more than one card is hidden if any of its cards is a video
                group.displayType = when {
                    group.cardSize == MarketingCardSize.UNKNOWN -> MarketingViewType.NO_DISPLAY
                    group.cards.isEmpty() -> MarketingViewType.NO_DISPLAY
                    group.cards.size > 1 && group.hasVideoCards -> MarketingViewType.NO_DISPLAY // more than 1 card and contains a video card
                    group.cards.size == 1 -> MarketingViewType.SINGLE
                    else -> MarketingViewType.MULTIPLE
                }

                // Callers receive null for any group that should not be displayed.
                return group.takeIf { group.displayType != MarketingViewType.NO_DISPLAY }
            }
        }

        @JvmStatic
        fun boxFromJSBack(groupType: String?, screenName: String?, groupProps: JSGroupProps): MarketingCardGroup? {
            val group = MarketingCardGroup()
            // No size or display type is derived on this path, so cardSize stays UNKNOWN and
            // displayType stays SINGLE unless later code sets them.
            group.id = groupProps.id ?: ""
            group.order = groupProps.order
            group.position = groupProps.position
            group.cardType = MarketingCardType.safeValueOf(groupType ?: "")
            group.rawCardType = groupType
            group.screenName = screenName

            // Tiles that MarketingCard.boxFromJSBack cannot convert are dropped; a group with no
            // convertible tiles returns null.
            group.cards = groupProps.tiles.mapNotNull { tile ->
                MarketingCard.boxFromJSBack(group, tile)
            }
            return group.takeIf {
                it.cards.isNotEmpty()
            }
        }

        @JvmStatic
        private fun loadCards(marketingCards: List<MarketingCardGroupFragment.Item>, group: MarketingCardGroup): List<MarketingCard> {
            // The group is handed to card boxing through the "group" metadata key. Results that
            // are not MarketingCard are discarded, and sortedBy is stable, so cards with equal
            // order keep their source order.
            return ConversionUtil.boxList(marketingCards, mutableMapOf("group" to group))
                .filterIsInstance<MarketingCard>()
                .sortedBy { it.order }
        }

        @JvmStatic
        private fun Any?.getFragmentFromItem(): MarketingCardGroupFragment? {
            // Only a MarketingCardGroupsQuery.Item yields a fragment. Null or any other type
            // yields null, which makes box return null.
            return when (val mItem = this) {
                is MarketingCardGroupsQuery.Item -> mItem.marketingCardGroupFragment
                else -> null
            }
        }

        private fun  List<MarketingCard>.areAnyCardsVideo(): Boolean {
            // Checks every card without stopping at the first video; the result is true if any
            // card reports isVideo().
            var hasVideoCards = false
            this.forEach {
                if (it.isVideo()) {
                    hasVideoCards = true
                }
            }
            return hasVideoCards
        }
    }
}
