/*
 * Turns a mixed list of menu tree items and marketing cards into rows. getItemViewType returns a
 * layout id, and onCreateViewHolder inflates that id directly. onBindViewHolder binds the item and
 * the view model, then sends a row tap back to AccountCenterViewModel according to the item's
 * type. MiniMenuDiffCallback matches menu items by deep link and cards by id, and never matches
 * rows of any other type.
 */
package com.vallavel.alliance.components.accountcenter.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup

/**
 * Rows of the account-center mini menu: menu buttons (list_item_account_center_menu) and, when no
 * mini menu is configured, marketing cards (list_item_account_center_marketing_card).
 */
class MiniMenuRecyclerAdapter(private val vm: AccountCenterViewModel) :
    ListAdapter<Any?, MiniMenuRecyclerAdapter.ViewHolder>(MiniMenuDiffCallback()) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any item that is not a MarketingCard, null included, gets the menu layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is MarketingCard -> R.layout.list_item_account_center_marketing_card
        else -> R.layout.list_item_account_center_menu
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is the layout resource id returned by getItemViewType, so no mapping from type
        // to layout is needed.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.vm, vm)
        // The listener captures this position's item, and a tap on a row whose item is neither
        // type does nothing. A card without a group is handled with an empty MarketingCardGroup.
        holder.binding.root.setOnClickListener { view ->
            when (item) {
                is MenuTreeItem -> vm.handleMenuItemClick(item)
                is MarketingCard -> vm.handleMarketingCardClick(view.context, item, item.group ?: MarketingCardGroup())
            }
        }
        // Applies the bindings at once so a recycled row does not briefly show the previous item.
        holder.binding.executePendingBindings()
    }

    class MiniMenuDiffCallback : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            // Two menu items with the same deep link count as one row, which is then rebound
            // rather than removed and re-added.
            oldItem is MenuTreeItem && newItem is MenuTreeItem -> oldItem.deepLink == newItem.deepLink
            oldItem is MarketingCard && newItem is MarketingCard -> oldItem.id == newItem.id
            else -> false
        }

        /**
         * Uses the items' own equals, so whether an updated item is redrawn depends on how those
         * classes define equality.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
