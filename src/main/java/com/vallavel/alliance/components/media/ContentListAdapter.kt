/*
 * Shows a mixed list of content items, marketing card groups and ads, picking a layout for each
 * item and binding each row to the item and the shared ContentViewModel. The view type is the
 * layout resource id itself, so onCreateViewHolder inflates it directly. Ordinary items get a row
 * tap that calls the view model's handleItemClick.
 */
package com.vallavel.alliance.components.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.ui.views.ads.Ad

/**
 * Rows of a content list: items (layout given by the list, e.g. list_item_content for media),
 * marketing card groups (one card or a row of cards) and inline ads. Rows bind the item and the
 * list's view model, which handles taps.
 */
class ContentListAdapter(
    private val vm: ContentViewModel,
    private val itemLayout: Int = R.layout.list_item_content
) : ListAdapter<Any, ContentListAdapter.ViewHolder>(ContentDiffCallback()) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A MULTIPLE group uses the group layout, and any other display type uses the single-card
     * layout. An item that is neither a group nor an Ad falls back to itemLayout.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is MarketingCardGroup ->
            if (item.displayType == MarketingViewType.MULTIPLE) R.layout.list_item_marketing_card_group
            else R.layout.list_item_marketing_card
        is Ad -> R.layout.list_item_ad
        else -> itemLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)!!)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.vm, vm)
        // Only ordinary items get this listener; group rows and ad rows are left without one here.
        if (item !is MarketingCardGroup && item !is Ad) {
            holder.binding.root.setOnClickListener { vm.handleItemClick(item) }
        }
        holder.binding.executePendingBindings()
    }

    class ContentDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Media and card groups match by id, so a refreshed object with the same id counts as the
         * same row. Other types match only when they are the same instance.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            oldItem is Media && newItem is Media -> oldItem.id == newItem.id
            oldItem is MarketingCardGroup && newItem is MarketingCardGroup -> oldItem.id == newItem.id
            else -> oldItem === newItem
        }

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }
}
