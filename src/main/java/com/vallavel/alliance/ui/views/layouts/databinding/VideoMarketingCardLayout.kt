package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.interfaces.TrackableView

/**
 * Root of the video marketing card row (list_item_marketing_card_video). Like MarketingCardLayout
 * it tracks a view of its card only once both the card and its group have been set.
 */
class VideoMarketingCardLayout : ContentLinearLayout, TrackableView {

    private var mCard: MarketingCard? = null
    private var mCardGroup: MarketingCardGroup? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun track() {
        val card = mCard ?: return
        val cardGroup = mCardGroup ?: return
        card.trackView(cardGroup)
    }

    // Both setters take null: the binding passes null before an item is bound.
    fun setMarketingCard(card: MarketingCard?) {
        mCard = card
    }

    fun setMarketingCardGroup(cardGroup: MarketingCardGroup?) {
        mCardGroup = cardGroup
    }
}
