package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.ui.interfaces.TrackableView
import com.vallavel.alliance.ui.util.ListUtil

/**
 * Root of a marketing card group of several cards (list_item_marketing_card_group): its cards side
 * by side in a horizontal list. As a single card is, each card is tracked once half of it shows
 * when the content list or this row comes to rest.
 */
class MarketingCardGroupLayout : ContentLinearLayout, TrackableView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val cards: RecyclerView?
        get() = findViewById(R.id.marketing_card_group_cards)

    override fun onFinishInflate() {
        super.onFinishInflate()
        cards?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) track()
            }
        })
    }

    override fun track() {
        ListUtil.checkRecyclerItemsForTracking(cards)
    }

    fun setMarketingCardGroup(cardGroup: MarketingCardGroup?) {
        cards?.adapter = cardGroup?.let { CardAdapter(it) }
    }

    /**
     * Groups drawn on a card background (card types) show each card on a card
     * (list_item_marketing_card_group_card); the others show the bare image
     * (list_item_marketing_card_group_item). Each binds the card and its group.
     */
    private class CardAdapter(private val group: MarketingCardGroup) : RecyclerView.Adapter<CardAdapter.ViewHolder>() {

        class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = group.cards.size

        override fun getItemViewType(position: Int): Int =
            if (group.showAsCard) R.layout.list_item_marketing_card_group_card else R.layout.list_item_marketing_card_group_item

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)!!)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.setVariable(BR.item, group.cards[position])
            holder.binding.setVariable(BR.group, group)
            holder.binding.executePendingBindings()
        }
    }
}
