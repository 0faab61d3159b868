/*
 * Holds a marketing card and its group so the view can report itself for tracking and style its
 * inner CardView. A tracking call reports through the card, passing the group, and does nothing
 * until both have been set, so the two setters may run in either order. Setting the group restyles
 * the CardView child found by id: white with 2dp elevation when the group has a small or large
 * header, otherwise transparent and flat.
 */
package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.ui.interfaces.TrackableView

class MarketingCardLayout : ContentLinearLayout, TrackableView {

    private var mCard: MarketingCard? = null
    private var mCardGroup: MarketingCardGroup? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returns early unless both the card and the group are non-null.
     */
    override fun track() {
        val card = mCard ?: return
        val cardGroup = mCardGroup ?: return
        card.trackView(cardGroup)
    }

    fun setMarketingCard(card: MarketingCard?) {
        mCard = card
    }

    fun setMarketingCardGroup(cardGroup: MarketingCardGroup?) {
        mCardGroup = cardGroup
        // Found by id among this layout's children; if no such child exists yet the safe calls
        // below skip restyling.
        val cardView = findViewById<CardView>(R.id.list_item_marketing_card_cardview)

        // A null group makes both checks false, so it takes the transparent, zero-elevation
        // branch.
        if (mCardGroup?.hasSmallHeader() == true ||
            mCardGroup?.hasLargeHeader() == true) {
            cardView?.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            cardView?.cardElevation = DesignUtils.dpToPx(2f, context.resources)
        } else {
            cardView?.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            cardView?.cardElevation = 0.0f
        }
    }
}
