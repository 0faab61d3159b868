package com.vallavel.alliance.data.jsback

import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.interfaces.IContent
import kotlin.jvm.JvmStatic

/**
 * Placeholder Class supports jsBack integration by carrying an id, title and ratio from jsBack group props.
 * This class is a box around a MarketingCardGroup holding a single MarketingCard.
 *
 */
class Placeholder : IContent {

    /**
     * Always returns empty text.
     */
    override val accessibilityText: String get() {
        return ""
    }

    override var id: String = ""
    override var analyticsTitle: String? = null
    override var analyticsId: String? = null
    var title: String? = null
    var ratio: String? = null

    var wrappedGroup: MarketingCardGroup? = null

    companion object {
        /**
         * Converts jsBack group props to a Placeholder whose tracking data is copied into a group->card structure.
         *
         */
        @JvmStatic
        fun boxFromJSBack(props: JSGroupProps): Placeholder {
            // Only click tracking data is read; view tracking is ignored. Any null link in
            // tracking.click.data leaves the analytics fields null and position and order at 0. A
            // null props.id becomes an empty id.
            return Placeholder().also {
                it.id = props.id ?: ""
                it.title = props.title
                it.ratio = props.ratio
                val group = MarketingCardGroup()
                val card = MarketingCard()
                group.position = props.tracking?.click?.data?.marketing_card_group_position ?: 0
                group.analyticsCardSize= props.tracking?.click?.data?.marketing_card_group_analytics_card_size
                group.analyticsId = props.tracking?.click?.data?.marketing_card_group_analytics_id
                group.analyticsTitle = props.tracking?.click?.data?.marketing_card_group_analytics_title
                card.order = props.tracking?.click?.data?.marketing_card_order ?: 0
                card.analyticsId = props.tracking?.click?.data?.marketing_card_analytics_id
                card.analyticsTitle = props.tracking?.click?.data?.marketing_card_analytics_title
                card.code = props.tracking?.click?.data?.marketing_card_code
                // The card points back to its group and the group lists only this card. Set both
                // together so the group and card stay consistent.
                card.group = group
                group.cards = listOf(card)
                it.wrappedGroup = group
            }

        }
    }


}
